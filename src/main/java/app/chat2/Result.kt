/*
 * Carries data or an error; both fields are mutable and nullable.
 */
package app.chat2

class Result<T>(var data:T?, var error:Throwable?)
