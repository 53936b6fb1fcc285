/*
 * Click handler that MakeupCard remembers for pending requests. Calling a() passes the captured
 * request to onCancel and then returns H_2.a.
 */
package attendance;

import E2.H_2;

import S2.l_2;

import kotlinx.serialization.json.JsonObject;

public final class CancelMakeupClick implements S2.a_2 {
    public final l_2 onCancel;
    public final JsonObject request;

    public CancelMakeupClick(l_2 onCancel, JsonObject request) {
        this.onCancel = onCancel;
        this.request = request;
    }

    @Override
    public Object a() {
        cancel();
        return H_2.a;
    }

    public final void cancel() {
        onCancel.invoke(request);
    }
}
