/*
 * Tests of small support classes: GenericArrayTypeImpl against the JDK's own generic array type,
 * ForwardingSource passing calls to its delegate, ResultContinuation running its task and resuming
 * the caller, and SortedMapKeySet as a live view of a TreeMap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.junit.Test;

public class CallerClassesTest {
  /**
   * Public so getField finds it; its declared type List<String>[] gives the JDK GenericArrayType
   * to compare with.
   */
  public List<String>[] lists;

  @Test
  public void genericArrayTypeMatchesTheJdks() throws Exception {
    Type jdkType = getClass().getField("lists").getGenericType();
    GenericArrayTypeImpl type = new GenericArrayTypeImpl(((java.lang.reflect.GenericArrayType) jdkType).getGenericComponentType());
    // Equality holds both ways and hash codes agree, so the two types can stand in for each other
    // as map keys.
    assertTrue(type.equals(jdkType) && jdkType.equals(type));
    assertEquals(jdkType.hashCode(), type.hashCode());
    assertEquals("java.lang.String[]", new GenericArrayTypeImpl(String.class).toString());
  }

  @Test
  public void forwardingSourceAnswersFromItsDelegate() {
    SourcePoints points = new SourcePoints();
    Source source = new ForwardingSource(new Source() {
      public boolean isReady() { return true; }
      public boolean isLast() { return false; }
      public SourcePoints readAt(long position) { return position == 9 ? points : null; }
      public long getPosition() { return 42; }
    }) { };
    // readAt(9) must return the delegate's own object, not a copy.
    assertTrue(source.isReady() && !source.isLast() && source.readAt(9) == points && source.getPosition() == 42);
  }

  @Test
  public void resultContinuationReentersItsOwner() {
    Object[] delivered = {"nothing"};
    Continuation<Object> caller = new Continuation<Object>() {
      public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
      public void resumeWith(Object result) { delivered[0] = result; }
    };
    ContinuationImpl completion = new ContinuationImpl(caller) {
      // Hands its result straight on, so whatever reaches completion is delivered to caller
      // unchanged.
      protected Object invokeSuspend(Object result) { return result; }
    };
    new ResultContinuation((argument, continuation) -> {
      // The continuation the task receives is the ResultContinuation itself; during the call its
      // label is Integer.MIN_VALUE.
      ResultContinuation self = (ResultContinuation) continuation;
      return self.result + " " + (self.label == Integer.MIN_VALUE);
    }, completion).resumeWith("ok");
    assertEquals("ok true", delivered[0]);

    delivered[0] = "nothing";
    // Returning the COROUTINE_SUSPENDED marker means nothing is delivered, so caller keeps
    // "nothing".
    new ResultContinuation((argument, continuation) -> IntrinsicsKt.getCOROUTINE_SUSPENDED(), completion).resumeWith("ok");
    assertEquals("nothing", delivered[0]);
  }

  @Test
  public void sortedMapKeySetFollowsItsMap() {
    TreeMap<String, Integer> map = new TreeMap<>(Comparator.reverseOrder());
    map.put("b", 1);
    map.put("d", 2);
    SortedMapKeySet keys = new SortedMapKeySet(null, map);
    assertEquals("[d, b] d b", keys + " " + keys.first() + " " + keys.last());
    assertEquals(map.comparator(), keys.comparator());
    SortedSet head = keys.headSet("b");
    // With the reversed order, headSet("b") holds keys greater than b, and subSet runs from e down
    // to just above a.
    SortedSet sub = keys.subSet("e", "a");
    SortedSet tail = keys.tailSet("c");
    map.put("c", 3);
    map.put("a", 4);
    // Keys added after the views were taken still show: c falls in all three ranges, a only in the
    // tail.
    assertEquals("[d, c]", head.toString());
    assertEquals("[d, c, b]", sub.toString());
    assertEquals("[c, b, a]", tail.toString());
  }
}
