/*
 * Suspend entry point that hands login straight to AccountService.
 */
package app.account

suspend fun tryLoginCurrentUserCoroutine(){
    AccountService.login()
}
