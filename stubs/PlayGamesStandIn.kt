// Stand-in for Google Play Games (sign-in, leaderboards, achievements, rate dialog, opening links)
// used by the desktop start. Settings: the player name from the system property `playgames.player`
// (else env PLAYGAMES_PLAYER), and the scores file from the system property `playgames.scores`
// (else env PLAYGAMES_SCORES). No player name means signed out; no scores file means scores stay in memory.
package stubs

import com.mitenix.engine.apis.GooglePlayServices
import com.mitenix.engine.apis.LeaderboardServices
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.apis.PlayerScore
import java.io.File
import java.io.IOException

class PlayGamesStandIn : MobileServices {

    private val configuredPlayer = setting("playgames.player", "PLAYGAMES_PLAYER")
    private val scoresFile = setting("playgames.scores", "PLAYGAMES_SCORES")?.let { File(it) }

    private var player: String? = configuredPlayer
    // leaderboard id -> (player name -> best score), kept in insertion order.
    private val boards = LinkedHashMap<String, LinkedHashMap<String, Long>>()
    private val achievements = HashSet<Int>()

    init {
        scoresFile?.takeIf { it.isFile }?.readLines()?.forEach { line ->
            if (line.isBlank() || line.startsWith("#")) return@forEach
            val parts = line.split('\t')
            val score = parts.getOrNull(2)?.trim()?.toLongOrNull()
            if (parts.size != 3 || score == null) return@forEach
            keepBest(parts[0], parts[1], score)
        }
    }

    override val googlePlay: GooglePlayServices = object : GooglePlayServices {
        override fun rateGame() {
            log("the rate dialog would open")
        }

        override fun unlockAchievementByScore(score: Int) {
            if (achievements.add(score)) log("achievement unlocked for score $score")
        }

        override fun isSignedIn(): Boolean = player != null

        override fun signIn() {
            // Sign-in always succeeds at once, with no prompt, falling back to the OS user name;
            // on real Play Games the player picks an account and sign-in can fail.
            val name = configuredPlayer ?: System.getProperty("user.name")
            player = name
            log("signed in as $name")
        }

        override fun signOut() {
            player = null
            log("signed out")
        }

        override fun openUrl(url: String) {
            // No browser opens; the URL is only printed.
            log("the browser would open $url")
        }
    }

    override val leaderboard: LeaderboardServices = object : LeaderboardServices {
        override fun submitScore(score: Long, leaderboardId: String?) {
            val name = player ?: return
            val id = leaderboardId ?: DEFAULT_ID
            if (keepBest(id, name, score)) {
                save()
                log("new best $score for $name on $id")
            } else {
                log("score $score for $name on $id is not a new best")
            }
        }

        override fun showScores(leaderboardId: String?) {
            val id = leaderboardId ?: DEFAULT_ID
            // The ranking is printed to standard output; on real Play Games a leaderboard screen
            // opens instead.
            log("leaderboard $id")
            val rows = ranked(id, Int.MAX_VALUE)
            if (rows.isEmpty()) println("  (no scores)")
            rows.forEachIndexed { index, row -> println("  ${index + 1}. ${row.name}  ${row.score}") }
        }

        override fun getScore(leaderboardId: String?, callback: (score: Int) -> Unit) {
            val name = player ?: return
            val best = boards[leaderboardId ?: DEFAULT_ID]?.get(name) ?: return
            callback(best.toInt())
        }

        override fun getScores(leaderboardId: String?, limit: Int, callback: (scores: List<PlayerScore>) -> Unit) {
            callback(ranked(leaderboardId ?: DEFAULT_ID, limit))
        }
    }

    private data class Entry(override val name: String, override val score: Int) : PlayerScore

    private fun ranked(id: String, limit: Int): List<PlayerScore> =
        (boards[id] ?: emptyMap<String, Long>()).entries
            .sortedByDescending { it.value }
            .take(limit.coerceAtLeast(0))
            .map { Entry(it.key, it.value.toInt()) }

    // Returns true when the score became the player's stored best.
    private fun keepBest(id: String, name: String, score: Long): Boolean {
        val board = boards.getOrPut(id) { LinkedHashMap() }
        val old = board[name]
        if (old != null && old >= score) return false
        board[name] = score
        return true
    }

    private fun save() {
        val file = scoresFile ?: return
        val text = buildString {
            boards.forEach { (id, board) -> board.forEach { (name, score) -> append("$id\t$name\t$score\n") } }
        }
        try {
            file.absoluteFile.parentFile?.mkdirs()
            file.writeText(text)
        } catch (e: IOException) {
            log("could not write $file: ${e.message}")
        }
    }

    private fun log(message: String) = println("[Play Games] $message")

    private companion object {
        const val DEFAULT_ID = "default"

        fun setting(property: String, variable: String): String? =
            (System.getProperty(property) ?: System.getenv(variable))?.trim()?.takeIf { it.isNotEmpty() }
    }
}
