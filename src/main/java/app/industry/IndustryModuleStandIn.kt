/*
 * TEMPORARY stand-in, until the customers-and-cashier issue takes IndustryModule.java (this
 * package) into the build: only what the app center reads, IndustryModule.INSTANCE.getIndustryApps(),
 * with the one entry IndustryModule.java declares. Delete this file once IndustryModule.java is built.
 */
package app.industry

object IndustryModule {
    val industryApps: List<IndustryApp> =
        listOf(IndustryApp("cashier", "收银台", I.c0_2.a(H.a_2.a), bind.ColorKt.d(4292943220L), "zhiyan/cashier"))
}
