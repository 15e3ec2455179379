// Stand-in for SwipeRevealLayout's ViewBinderHelper: keeps each row's open/closed state under a key
// across recycling, and with setOpenOnlyOne(true) closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openKeys = new HashSet<>();
    private final Map<SwipeRevealLayout, String> layoutKeys = new HashMap<>();
    private boolean openOnlyOne;

    /** Ties the layout to the key and restores the key's state, without animation. */
    public void bind(final SwipeRevealLayout layout, final String key) {
        layoutKeys.put(layout, key);
        layout.setStateListener(null);
        if (openKeys.contains(key)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onOpened(SwipeRevealLayout opened) {
                if (openOnlyOne) {
                    for (Map.Entry<SwipeRevealLayout, String> entry : layoutKeys.entrySet()) {
                        if (entry.getKey() != opened && !entry.getKey().isClosed()) {
                            entry.getKey().close(true);
                        }
                    }
                    openKeys.clear();
                }
                openKeys.add(key);
            }

            @Override
            public void onClosed(SwipeRevealLayout closed) {
                openKeys.remove(key);
            }
        });
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }
}
