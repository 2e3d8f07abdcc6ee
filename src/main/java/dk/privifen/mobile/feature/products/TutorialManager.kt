package dk.privifen.mobile.feature.products

import android.content.Context

/**
 * Remembers, per user id, that the bike pass tutorial (the balloon over a shared fleet's star)
 * has been shown.
 */
class TutorialManager(context: Context) {
    private val prefs = context.getSharedPreferences("bike_pass_tutorial", Context.MODE_PRIVATE)

    fun isTutorialShown(userId: String): Boolean = prefs.getStringSet("shown", emptySet())!!.contains(userId)

    fun setTutorialShown(userId: String) {
        val shown = HashSet(prefs.getStringSet("shown", emptySet())!!)
        shown.add(userId)
        prefs.edit().putStringSet("shown", shown).apply()
    }
}
