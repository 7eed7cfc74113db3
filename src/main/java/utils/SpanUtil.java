/*
 * Applies either a coloured, clickable range or a plain coloured range to a TextView's text. Both
 * methods build a fresh SpannableString from the plain text, so any spans already on the view are
 * replaced. The colour comes from a colour resource id, resolved through the application context.
 */
package utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.AppApplication;

public class SpanUtil {
    /**
     * 设置下划线
     *
     * @param text
     * @param start
     * @param end
     * @param textView
     */
    public static void setUnderLine(String text, int res, int start, int end, TextView textView, final OnTextClickListener onTextClickListener) {
        // start and end index into text, with end exclusive; values outside 0..text.length() make
        // setSpan throw.
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The clickable span draws its own underline and colour, so the link needs no
                // other span attached to look styled.
                ds.setUnderlineText(true);              //是否有下划线
                ds.setColor(ContextCompat.getColor(AppApplication.getInstance(), res));       //设置颜色
            }

            @Override
            public void onClick(View widget) {
                // With a null listener the text is still styled, but clicks do nothing.
                if (onTextClickListener != null) {
                    onTextClickListener.onTextClick(widget);
                }
            }
        };
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(AppApplication.getInstance(), res));  //设置前景颜色

        // With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span and text inserted at end
        // does not.
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setHighlightColor(ContextCompat.getColor(AppApplication.getInstance(), android.R.color.transparent));  //设置点击后的颜色为透明
        // Without LinkMovementMethod the view ignores touches on the span and onClick never runs.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    public static void setColor(String text, int res, int start, int end, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(AppApplication.getInstance(), res));
        // This only colours the range; it adds no click handling and leaves the view's movement
        // method as it is.
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public interface OnTextClickListener {
        void onTextClick(View v);
    }
}
