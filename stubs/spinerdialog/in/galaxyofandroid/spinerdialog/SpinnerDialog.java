// Stand-in for the generic SpinnerDialog the code uses (in.galaxyofandroid.spinerdialog; the
// published library is not served here and is not generic): a dialog with a title, a search box and
// the items' toString() in a list; the search keeps the items containing the typed text (ignoring
// case); a tap closes the dialog and calls the listener's onClick(item).
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpinnerDialog<T> {

    /**
     * The listener gets only the item here, whereas the published listener takes a String item
     * together with its position in the list.
     */
    public interface OnSpinnerItemClick<T> {
        void onClick(T item);
    }

    private final Activity activity;
    private final List<T> items;
    private final String title;
    private OnSpinnerItemClick<T> listener;

    public SpinnerDialog(Activity activity, List<T> items, String title) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<T>() : items;
        this.title = title;
    }

    public void bindOnSpinnerListener(OnSpinnerItemClick<T> listener) {
        this.listener = listener;
    }

    public void showSpinnerDialog() {
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, 0, padding, 0);
        final EditText search = new EditText(activity);
        search.setHint("Search");
        search.setSingleLine(true);
        root.addView(search);
        final ListView list = new ListView(activity);
        root.addView(list);

        final List<T> shown = new ArrayList<>(items);
        final ArrayAdapter<T> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown);
        list.setAdapter(adapter);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(root)
                .setNegativeButton("Close", null)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase(Locale.getDefault());
                shown.clear();
                for (T item : items) {
                    if (String.valueOf(item).toLowerCase(Locale.getDefault()).contains(query)) {
                        shown.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T item = shown.get(position);
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        dialog.show();
    }
}
