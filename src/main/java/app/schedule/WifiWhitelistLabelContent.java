/*
 * Supplies "WiFi 白名单（每行一个名称）" to W0_2.b through invoke, stored as wifiWhitelistLabel under key
 * 2146468146; no list is split or read here, only the label string is supplied.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class WifiWhitelistLabelContent implements p_2 {

    public static final WifiWhitelistLabelContent INSTANCE = new WifiWhitelistLabelContent();

    public final void content(Composer composer, int i) {
        // 参数未变化且可跳过时不重组
        if ((i & 3) == 2 && composer.getSkipping()) {
            // i = 2 gives 2 and may skip; i = 0 gives 0 and runs.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(2146468146, i, -1, "com.example.work.ui.company.admin.ComposableSingletons$AttendanceScreensKt.lambda-23.<anonymous> (AttendanceScreens.kt:665)");
        }
        W0_2.b("WiFi 白名单（每行一个名称）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A null second argument throws on intValue.
        content((Composer) obj, ((Number) obj2).intValue());
        return H_2.a;
    }
}
