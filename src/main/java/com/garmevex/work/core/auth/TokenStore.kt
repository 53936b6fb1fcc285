/*
 * Keeps a login session and a selected organization id in one preferences DataStore and exposes
 * them as flows. Each read maps a snapshot: no token gives a null state, and missing other fields
 * become empty strings. The one-shot getters suspend for the first value of those flows. Clearing
 * wipes every key in the file, including the org id.
 */
package com.garmevex.work.core.auth

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The "auth" preferences file; one DataStore for it in the whole process. */
private val Context.authDataStore by preferencesDataStore("auth")

class TokenStore(private val context: Context) {

    object Keys {
        val TOKEN = stringPreferencesKey("token")
        val USER_ID = stringPreferencesKey("user_id")
        val PHONE = stringPreferencesKey("phone")
        val NICKNAME = stringPreferencesKey("nickname")
        val ORG_ID = stringPreferencesKey("current_org_id")
    }

    data class AuthState(
        val token: String,
        val userId: String,
        val phone: String,
        val nickname: String,
    )

    // Emits again on every write to the file; an empty token string still yields a non-null state.
    val authState: Flow<AuthState?> = context.authDataStore.data.map { p ->
        val t = p[Keys.TOKEN] ?: return@map null
        AuthState(
            token = t,
            userId = p[Keys.USER_ID] ?: "",
            phone = p[Keys.PHONE] ?: "",
            nickname = p[Keys.NICKNAME] ?: "",
        )
    }

    suspend fun token(): String? = authState.first()?.token

    // All four keys change in one edit, so collectors never see a half-saved session.
    suspend fun save(token: String, userId: String, phone: String, nickname: String) {
        context.authDataStore.edit {
            it[Keys.TOKEN] = token
            it[Keys.USER_ID] = userId
            it[Keys.PHONE] = phone
            it[Keys.NICKNAME] = nickname
        }
    }

    suspend fun clear() {
        context.authDataStore.edit { it.clear() }
    }

    // A blank stored org id is reported as no org id.
    val currentOrgIdFlow: Flow<String?> = context.authDataStore.data.map { it[Keys.ORG_ID]?.takeIf(String::isNotBlank) }

    // A blank id is stored but reads back as null through currentOrgIdFlow.
    suspend fun saveCurrentOrgId(orgId: String) {
        context.authDataStore.edit { it[Keys.ORG_ID] = orgId }
    }

    suspend fun currentOrgId(): String? = currentOrgIdFlow.first()
}
