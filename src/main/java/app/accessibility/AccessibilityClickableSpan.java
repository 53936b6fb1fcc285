/*
 * Makes a text span clickable: on click it puts its spanId into a new Bundle under
 * ACCESSIBILITY_CLICKABLE_SPAN_ID and passes that bundle, with its virtualViewId, to owner.R.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import app.accessibility.r_2;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final r_2 owner;
    public final int virtualViewId;

    public AccessibilityClickableSpan(int spanId, r_2 owner, int virtualViewId) {
        this.spanId = spanId;
        this.owner = owner;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so the same stored ids reach the owner whichever view
        // fires.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.owner.R(this.virtualViewId, bundle);
    }
}
