package backend;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the export endpoints. Each writes an Excel sheet (.xls, as
 * the app's own exports write with jxl) of the rows asked for, keeps it with Backend.storeFile and answers
 * ExportResponse: "file" = the URL the app then downloads (DownloadTask) and opens by its extension.
 */
final class Export {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");

    private Export() {
    }

    /** A sheet of the columns (title, key) over the rows; fails when there is nothing to export. */
    static Map<String, Object> sheet(String name, String[][] columns, List<? extends Map<String, ?>> rows) throws Exception {
        if (rows.isEmpty()) return Reply.fail("No records found");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet(name, 0);
        for (int c = 0; c < columns.length; c++) sheet.addCell(new Label(c, 0, columns[c][0]));
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < columns.length; c++) {
                Object v = rows.get(r).get(columns[c][1]);
                sheet.addCell(new Label(c, r + 1, v == null ? "" : v.toString()));
            }
        }
        book.write();
        book.close();
        String url = Backend.storeFile(name.replace(' ', '_') + "_" + LocalDateTime.now().format(STAMP) + ".xls", out.toByteArray());
        return Reply.ok("File exported successfully", "file", url);
    }

    /** Columns given as "Title:key" pairs. */
    static String[][] columns(String... titleAndKey) {
        String[][] columns = new String[titleAndKey.length][];
        for (int i = 0; i < titleAndKey.length; i++) {
            int colon = titleAndKey[i].lastIndexOf(':');
            columns[i] = new String[]{titleAndKey[i].substring(0, colon), titleAndKey[i].substring(colon + 1)};
        }
        return columns;
    }
}
