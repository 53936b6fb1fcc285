@file:JvmName("MessageMappers")

package com.garmevex.work.core.data

import com.garmevex.work.core.net.MessageDto

/** The Kotlin callers' form of the mappers in [AppDatabaseKt] (one definition, there). */
fun MessageDto.toEntity(): MessageEntity = AppDatabaseKt.toEntity(this)

fun MessageEntity.toDto(): MessageDto = AppDatabaseKt.toDto(this)
