/*
 * Holds the fixed catalogue of bottom-navigation tabs and the user's chosen visible tab keys,
 * which live in a MutableState so that composition readers see changes. The visible keys are
 * loaded once from the "bottom_keys" preference when the class initializes. Every write through
 * saveKeys or resetKeys passes through sanitizeKeys, is set on the state, and is then written back
 * as comma-joined text. filterTabs turns the visible keys into NavApp entries for display and
 * hides admin-only tabs from non-admins.
 */
package app.main;

import E2.s_2;

import F2.r_2;
import F2.z_2;

import I.J_2;
import I.U_2;
import I.f_2;
import I.l_2;
import I.p_2;
import I.w0_2;

import N.o1_2;
import androidx.compose.runtime.MutableState;

import T2.t_2;

import c3.x_2;

import com.garmevex.work.core.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class BottomNavConfig {
    public static final int MAX_BOTTOM_TABS = 8;
    public static final BottomNavConfig INSTANCE = new BottomNavConfig();
    /**
     * Six tabs, whose mask argument clears flags in NavApp: chat and apps (mask 32) stay locked,
     * company (16) keeps adminOnly but loses locked, and spaces, work and customers (48) end with
     * neither flag.
     */
    public static final List<NavApp> tabs = r_2.n(new NavApp("chat", "\u6d88\u606f", p_2.a(H.a_2.a), "tab/chat", true, false, 32, null), new NavApp("spaces", "\u56e2\u961f", U_2.a(H.a_2.a), "tab/spaces", false, false, 48, null), new NavApp("work", "\u5de5\u4f5c\u4e2d\u5fc3", w0_2.a(H.a_2.a), "tab/work", false, false, 48, null), new NavApp("company", "\u4f01\u4e1a\u7ba1\u7406", l_2.a(H.a_2.a), "tab/company", false, true, 16, null), new NavApp("customers", "\u5ba2\u6237\u7ba1\u7406", J_2.a(H.a_2.a), "tab/customers", false, false, 48, null), new NavApp("apps", "\u5e94\u7528\u4e2d\u5fc3", f_2.a(H.a_2.a), "tab/apps", true, false, 32, null));
    /**
     * Returned when nothing usable is saved. It already holds both locked keys, so sanitizing it
     * leaves it unchanged.
     */
    public static final List<String> defaultKeys = r_2.n("chat", "spaces", "work", "apps");
    /**
     * Runs loadSavedKeys during static initialization, so this field must stay declared after
     * INSTANCE, tabs and defaultKeys, or those would still be null when the load and sanitize code
     * reads them.
     */
    public static final MutableState visibleTabs = o1_2.j(INSTANCE.loadSavedKeys(), null, 2, null);

    /**
     * Linear scan that returns the first tab whose key matches, or null for a key not in the
     * catalogue.
     */
    public final NavApp findTabByKey(String key) {
        NavApp found;
        t_2.h(key, "key");
        Iterator<NavApp> it = tabs.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (t_2.c(found.getKey(), key)) {
                break;
            }
        }
        return found;
    }

    public final List<NavApp> getTabs() {
        return tabs;
    }

    public final List<String> getVisibleTabs() {
        return (List<String>) visibleTabs.getValue();
    }

    /**
     * Any Throwable from the preference read is caught and wrapped rather than propagated. When
     * E2.r_2.g reports the wrapped result, saved stays null and the defaults are used.
     */
    public final List<String> loadSavedKeys() {
        Object result;
        Object saved = null;
        try {
            E2.r_2.a_2 companion = E2.r_2.b;
            result = E2.r_2.b(ServiceLocator.INSTANCE.getNavPrefs().getString("bottom_keys", null));
        } catch (Throwable th) {
            E2.r_2.a_2 companion2 = E2.r_2.b;
            result = E2.r_2.b(s_2.a(th));
        }
        if (!E2.r_2.g(result)) {
            saved = result;
        }
        String str = (String) saved;
        // A null string, or one that x_2.X accepts, yields defaultKeys without sanitizing.
        // Otherwise the text and a comma separator go to x_2.w0 and the pieces are sanitized,
        // matching the comma join in saveKeys.
        return (str == null || x_2.X(str)) ? defaultKeys : sanitizeKeys(x_2.w0(str, new String[]{","}, false, 0, 6, null));
    }

    // Keeps known keys once each, appends missing locked tabs and drops unlocked tabs from the end down to six.
    public final List<String> sanitizeKeys(List<String> list) {
        Collection<String> allKeys = new ArrayList<>(F2.s_2.u(tabs, 10));
        for (NavApp navApp : tabs) {
            allKeys.add(navApp.getKey());
        }
        // Every catalogue key, used to drop stale or unknown saved keys.
        Set knownKeys = z_2.P0(allKeys);
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (knownKeys.contains((String) obj)) {
                arrayList.add(obj);
            }
        }
        // Example: [work, foo, work, chat] filters to [work, work, chat] and dedupes to [work,
        // chat], then gains apps below because chat is already present. The list must be mutable,
        // since later steps add and remove entries.
        List<String> keys = z_2.N0(z_2.W(arrayList));
        for (NavApp navApp : tabs) {
            if (navApp.getLocked() && !keys.contains(navApp.getKey())) {
                keys.add(navApp.getKey());
            }
        }
        // Each pass removes the last unlocked key. If every remaining key is locked, the scan
        // yields -1 and the loop stops, leaving more than six.
        while (keys.size() > 6) {
            ListIterator<String> listIterator = keys.listIterator(keys.size());
            int index;
            while (true) {
                if (listIterator.hasPrevious()) {
                    String str = listIterator.previous();
                    NavApp match = null;
                    // Every key here came from tabs, so this lookup finds its tab.
                    for (NavApp navApp : tabs) {
                        if (t_2.c(navApp.getKey(), str)) {
                            match = navApp;
                            break;
                        }
                    }
                    if (match == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    if (!match.getLocked()) {
                        // After previous(), nextIndex() is the position of the element just
                        // returned, which is the unlocked key to remove.
                        index = listIterator.nextIndex();
                        break;
                    }
                } else {
                    index = -1;
                    break;
                }
            }
            if (index < 0) {
                break;
            }
            keys.remove(index);
        }
        return keys;
    }

    /**
     * Goes through saveKeys, so both the state and the stored text return to chat, spaces, work,
     * apps.
     */
    public final void resetKeys() {
        saveKeys(defaultKeys);
    }

    /**
     * The state is set first and the text is then built from getVisibleTabs, so what is stored is
     * the sanitized list, not the raw argument.
     */
    public final void saveKeys(List<String> list) {
        t_2.h(list, "list");
        setVisibleTabs(sanitizeKeys(list));
        ServiceLocator.INSTANCE.getNavPrefs().edit().putString("bottom_keys", z_2.l0(getVisibleTabs(), ",", null, null, 0, null, null, 62, null)).apply();
    }

    /**
     * Writes the state directly without sanitizing or persisting; saveKeys is the path that does
     * both.
     */
    public final void setVisibleTabs(List<String> list) {
        visibleTabs.setValue(list);
    }

    /**
     * Keeps visible-key order, skips keys with no tab, then removes adminOnly tabs unless isAdmin
     * is set. For example, visible [chat, company, apps] with isAdmin false gives [chat, apps].
     */
    public final List<NavApp> filterTabs(boolean isAdmin) {
        Iterable<String> keys = getVisibleTabs();
        ArrayList<NavApp> arrayList = new ArrayList<>();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            NavApp navApp = INSTANCE.findTabByKey(it.next());
            if (navApp != null) {
                arrayList.add(navApp);
            }
        }
        ArrayList result = new ArrayList();
        for (Object obj : arrayList) {
            if (!((NavApp) obj).getAdminOnly() || isAdmin) {
                result.add(obj);
            }
        }
        return result;
    }
}
