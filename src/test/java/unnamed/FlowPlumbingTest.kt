/*
 * Exercises the coroutine glue used by the session code, with each test run in runBlocking and
 * recorder appending every emitted value to out. It checks EmitSuspendLambda's kinds and that
 * collectIndexed closes the shared channel only when the last of its flows ends. It also covers
 * ValueForwardCollector's two kinds and how RoomSessionLambda and sessionActivityStep reach a
 * ChannelFlow, a ChannelFlowOperator and a collector.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class FlowPlumbingTest {
    /**
     * Fresh for each test, since JUnit makes a new instance for each test method.
     */
    private val out = mutableListOf<Any?>()
    private val recorder = FlowCollector<Any?> { out += it }

    /**
     * A ChannelFlow that sends 1, 2 and 3, then ends.
     */
    private class Numbers : ChannelFlow() {
        override suspend fun collectTo(scope: ProducerScope<Any?>) {
            for (i in 1..3) scope.send(i)
        }
    }

    @Test
    fun emitSuspendLambdaEmitsTheResultOfEachKind() = runBlocking {
        val three: suspend (Any?, Any?, Any?) -> Any? = { a, b, c -> "$a$b$c" }
        // Kind 0 passes one argument, kind 1 spreads a three-element array and kind 7 a
        // two-element one, as the results x!, 123 and 45 show.
        EmitSuspendLambda(0, suspend { a: Any? -> "$a!" }, "x", recorder).invokeSuspend()
        EmitSuspendLambda(1, three, arrayOf(1, 2, 3), recorder).invokeSuspend()
        EmitSuspendLambda(7, suspend { a: Any?, b: Any? -> "$a$b" }, arrayOf(4, 5), recorder).invokeSuspend()
        assertEquals(listOf("x!", "123", "45"), out)
    }

    @Test
    fun collectIndexedClosesTheChannelWhenTheLastFlowEndsAFailingOneIncluded() = runBlocking {
        val flows = arrayOf(flow<Any?> { emit("a"); error("boom") }, flowOf<Any?>("b"))
        val remaining = AtomicInteger(2)
        val channel = Channel<IndexedValue<Any?>>(Channel.UNLIMITED)
        // Flow 0 fails after emitting a, yet the channel stays open because remaining still counts
        // flow 1.
        assertTrue(runCatching { collectIndexed(flows, 0, remaining, channel) }.isFailure)
        assertFalse(channel.isClosedForSend)
        collectIndexed(flows, 1, remaining, channel)
        assertEquals(listOf(IndexedValue(0, "a"), IndexedValue(1, "b")), channel.toList())
    }

    @Test
    fun valueForwardCollectorKeepsTheFirstValueOrForwardsNonNullOnes() = runBlocking {
        val holder = Ref.ObjectRef<Any?>()
        val collector = ValueForwardCollector(0, holder)
        // Kind 0 stores the first value and stops collection with an AbortFlowException naming
        // this collector, so 2 never arrives.
        assertSame(collector, (runCatching { flowOf(1, 2).collect(collector) }.exceptionOrNull() as AbortFlowException).owner)
        assertEquals(1, holder.element)
        // Kind 1 forwards values to recorder and drops the nulls.
        flowOf(null, 3, null).collect(ValueForwardCollector(1, recorder))
        assertEquals(listOf<Any?>(3), out)
    }

    @Test
    fun lambdasReachTheChannelFlowTheUpstreamAndTheCollector() = runBlocking {
        RoomSessionLambda(0, this, recorder, Numbers()).invokeSuspend()
        assertEquals(listOf<Any?>(1, 2, 3), out)
        // Step 0 sends a ChannelFlow's values into the producer scope given as its last argument.
        assertEquals(listOf<Any?>(1, 2, 3), produce<Any?> { sessionActivityStep(0, null, null, null, Numbers(), this) }.toList())
        val upstream = object : ChannelFlowOperator() {
            override suspend fun flowCollect(collector: FlowCollector<Any?>) = collector.emit("up")
        }
        sessionActivityStep(1, null, null, null, upstream, recorder)
        sessionActivityStep(4, null, null, null, recorder, "value")
        assertEquals(listOf<Any?>(1, 2, 3, "up", "value"), out)
    }
}
