/*
 * Checks CollisionEye, which reports touching collision bodies both to its own callback and to
 * each body's onCollide. Each test builds Probe clips that place themselves when constructed,
 * registers the eye, calls checkCollisions, and then compares the recorded pairs and hits.
 * Headless.reset runs before each test, so bodies from an earlier test are destroyed in the shared
 * collision world.
 */
package com.mitenix.engine.collisions

import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.halu.Headless
import com.mitenix.halu.TestGame
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class CollisionEyeTest {
    companion object {
        /**
         * Building one TestGame first sets up the headless backend and the game before any Probe
         * is built.
         */
        @JvmStatic
        @BeforeAll
        fun load() { TestGame() }
    }

    /**
     * A clip whose collision info pairs the given shape with a category and a mask. It records, in
     * order, every body its onCollide receives.
     */
    private class Probe(name: String, shape: CollisionShape, category: Int, mask: Int, x: Float) :
        MovieClip(AssetsFactory.createMovieClipInfo(name, CollisionInfo(shape, category, mask))) {
        val hits = mutableListOf<Collidable>()

        init {
            // All probes share y 300, so only x decides overlap: the three at 5000 touch one
            // another and the one at 9000 touches none.
            moveTo(x, 300f)
            // A zero-length update settles the new position without advancing time.
            update(0f)
        }

        override fun onCollide(another: Collidable, points: Array<Vector2>) { hits += another }
    }

    private val pairs = mutableListOf<Set<Collidable>>()
    /**
     * Stored as sets, so a pair reads the same whichever body comes first; a pair reported twice
     * would appear twice in the list.
     */
    private val eye = CollisionEye { one, another, _ -> pairs += setOf(one, another) }

    @BeforeEach
    fun clear() = Headless.reset()

    @Test
    fun `only touching pairs whose categories are in each other's mask collide`() {
        val halu = Probe("halu", Polygon(), 2, 4, 5000f)
        val rock = Probe("rock-up", Polygon(), 4, 2, 5000f)
        // Category 8 is in neither halu's mask 4 nor rock's mask 2, so fire's overlaps yield no
        // pair, even though its own mask includes 2.
        Probe("fire", BoundingCircle(0.5f), 8, 2, 5000f)
        Probe("rock-up", Polygon(), 4, 2, 9000f)
        eye.register()
        // New bodies touch from the first check; a body moved onto another only from the second.
        eye.checkCollisions()
        assertEquals(listOf(setOf(halu, rock)), pairs)
        assertEquals(listOf(rock), halu.hits)
        assertEquals(listOf(halu), rock.hits)
    }

    @Test
    fun `an unregistered eye or a disabled body reports nothing`() {
        Probe("halu", Polygon(), 2, 4, 5000f)
        val rock = Probe("rock-up", Polygon(), 4, 2, 5000f)
        val counts = mutableListOf<Int>()
        // Each check appends the running pair count, so the list shows what each check added.
        val check = { eye.checkCollisions(); counts += pairs.size }
        check()
        eye.register()
        check()
        eye.unregister()
        check()
        eye.register()
        rock.info.collisionInfo!!.disable()
        check()
        // 0 before registering and one pair once registered; no new pairs while unregistered, or
        // after rock's collision info is disabled.
        assertEquals(listOf(0, 1, 1, 1), counts)
    }
}
