/*
 * The HTTP failure the REST calls throw (retrofit2.HttpException) under the name the follow-up
 * records catch it by.
 */
package app.net

typealias ApiException = retrofit2.HttpException
