/*
 * Gives the app one Preferences DataStore, kept in the file named "auth" and reached through
 * getAuthDataStore(context). The static delegate builds the store on first use and returns that
 * same store on later calls.
 */
package com.garmevex.work.core.auth;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** Preferences DataStore backing the "auth" file. */
public final class TokenStoreKt {
    private static final String AUTH_FILE_NAME = "auth";

    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(TokenStoreKt.class, "authDataStore",
            "getAuthDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};

    /**
     * Only the file name is given; the null arguments leave the other store options at the library
     * defaults.
     */
    private static final ReadOnlyProperty<Context, DataStore<Preferences>> authDataStore$delegate =
            PreferenceDataStoreDelegateKt.preferencesDataStore$default(AUTH_FILE_NAME, null, null, null, 14, null);

    static final DataStore<Preferences> getAuthDataStore(Context context) {
        return authDataStore$delegate.getValue(context, $$delegatedProperties[0]);
    }
}
