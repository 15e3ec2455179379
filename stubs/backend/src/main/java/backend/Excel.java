package backend;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the Excel files exports answer with. A sheet gets a
 * header row, then one row per record; the file is kept and served like an upload.
 */
final class Excel {

    private Excel() {
    }

    /** Writes the rows (columns picked by key, headed by the titles) and returns the file's URL. */
    static String write(String fileName, String[] titles, String[] keys, List<? extends Map<String, ?>> rows) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(bytes);
        WritableSheet sheet = book.createSheet(fileName, 0);
        for (int c = 0; c < titles.length; c++) sheet.addCell(new Label(c, 0, titles[c]));
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < keys.length; c++) {
                Object v = rows.get(r).get(keys[c]);
                sheet.addCell(new Label(c, r + 1, v == null ? "" : v.toString()));
            }
        }
        book.write();
        book.close();
        return Backend.storeFile(fileName + ".xls", bytes.toByteArray());
    }

    /** The export answer (ExportResponse): the file's URL, or a message when there is nothing to export. */
    static Object reply(String fileName, String[] titles, String[] keys, List<? extends Map<String, ?>> rows) throws Exception {
        if (rows.isEmpty()) return Reply.fail("No data found");
        return Reply.ok("Exported successfully", "file", write(fileName, titles, keys, rows));
    }
}
