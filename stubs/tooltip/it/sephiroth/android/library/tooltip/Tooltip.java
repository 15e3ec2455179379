// Stand-in for android-target-tooltip's Tooltip (it.sephiroth.android.library.tooltip, not served
// here): a plain popup with the text, shown above (Gravity.TOP) the anchor view after the show
// delay; it closes after the close-policy timeout, and on a touch inside or outside when the policy
// says so (touches count only after the activate delay). Style, arrow, overlay and floating
// animation are kept but not drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    /**
     * Only TOP is declared here. The library's Gravity also has LEFT, RIGHT, BOTTOM and CENTER.
     */
    public enum Gravity {
        TOP
    }

    /**
     * Only show and hide are declared here, while the library's TooltipView has further methods
     * such as remove and isShown.
     */
    public interface TooltipView {
        void show();

        void hide();
    }

    public static final class ClosePolicy {
        boolean closeInside;
        boolean closeOutside;

        /** Whether a touch on the tooltip closes it (consume is kept only). */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeInside = close;
            return this;
        }

        /** Whether a touch outside the tooltip closes it (consume is kept only). */
        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOutside = close;
            return this;
        }
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.TOP;
        ClosePolicy closePolicy = new ClosePolicy();
        long closeDelay;
        long activateDelay;
        long showDelay;
        int styleId;
        CharSequence text;
        int maxWidth;
        boolean arrow;
        boolean overlay;
        AnimationBuilder floatingAnimation;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** Closes after milliseconds (0: only by touch). */
        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            closePolicy = policy;
            closeDelay = milliseconds;
            return this;
        }

        public Builder activateDelay(long milliseconds) {
            activateDelay = milliseconds;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder showDelay(long milliseconds) {
            showDelay = milliseconds;
            return this;
        }

        public Builder text(Resources resources, int stringRes) {
            text = resources.getText(stringRes);
            return this;
        }

        /** In pixels. */
        public Builder maxWidth(int pixels) {
            maxWidth = pixels;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            floatingAnimation = animation;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    private static final class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private final TextView textView;
        private long shownAt;
        private final Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                showNow();
            }
        };
        private final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            float density = context.getResources().getDisplayMetrics().density;
            textView = new TextView(context);
            textView.setText(builder.text);
            textView.setTextColor(Color.WHITE);
            int padding = (int) (8 * density);
            textView.setPadding(padding, padding, padding, padding);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE0333333);
            background.setCornerRadius(4 * density);
            textView.setBackground(background);

            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(builder.closePolicy.closeOutside);
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (SystemClock.uptimeMillis() - shownAt < PopupTooltip.this.builder.activateDelay) {
                        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    }
                    boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    if (outside ? PopupTooltip.this.builder.closePolicy.closeOutside
                            : event.getAction() == MotionEvent.ACTION_DOWN && PopupTooltip.this.builder.closePolicy.closeInside) {
                        hide();
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void show() {
            if (builder.anchor != null) {
                builder.anchor.postDelayed(showRunnable, builder.showDelay);
            }
        }

        private void showNow() {
            View anchor = builder.anchor;
            if (anchor.getWindowToken() == null) {
                return;
            }
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int xOff = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
            int yOff = -(anchor.getHeight() + textView.getMeasuredHeight());
            popup.showAsDropDown(anchor, xOff, yOff);
            shownAt = SystemClock.uptimeMillis();
            if (builder.closeDelay > 0) {
                anchor.postDelayed(hideRunnable, builder.closeDelay);
            }
        }

        @Override
        public void hide() {
            if (builder.anchor != null) {
                builder.anchor.removeCallbacks(showRunnable);
                builder.anchor.removeCallbacks(hideRunnable);
            }
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
