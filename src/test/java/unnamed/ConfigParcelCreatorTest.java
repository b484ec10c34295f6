/*
 * Tests ConfigParcelCreator by writing the parcel by hand: an object header with id 20293 and a
 * size, then fields each tagged with an id and a size. sized writes a placeholder size, runs the
 * body, and patches the real size in afterwards; flag writes a header with the size packed into
 * it. read rewinds the shared parcel and decodes it, so each test fills the parcel first and then
 * calls read once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzayj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ConfigParcelCreatorTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty parcel.
     */
    private final Parcel parcel = Parcel.obtain();

    /** Writes a header whose size (0xFFFF: given as the next int) covers what body writes. */
    private void sized(int id, Consumer<Parcel> body) {
        // For example, id 9 gives the header 0xFFFF0009, with the size written as the next int.
        parcel.writeInt(0xFFFF0000 | id);
        int sizeAt = parcel.dataPosition();
        parcel.writeInt(0);
        body.accept(parcel);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        // The size counts the bytes after the size int itself: end minus sizeAt minus that int's 4
        // bytes.
        parcel.writeInt(end - sizeAt - 4);
        // Moves back to the end so later writes append after this field.
        parcel.setDataPosition(end);
    }

    /** A field with its size in the header's high 16 bits. */
    private void flag(int id, boolean value) {
        // 4 << 16 declares four bytes of content; id 8 gives 0x00040008.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value ? 1 : 0);
    }

    private zzayj read() {
        parcel.setDataPosition(0);
        return (zzayj) new ConfigParcelCreator().createFromParcel(parcel);
    }

    @Test
    public void readsFieldsInAnyOrderAndSkipsUnknownIds() {
        // Fields are written in descending id order, with unknown id 42 mixed in, to show that
        // order does not matter and that an unknown field is skipped by its size.
        sized(20293, p -> {
            sized(9, q -> q.writeStringList(Arrays.asList("x", "y")));
            flag(8, true);
            sized(42, q -> q.writeString("not mine"));
            flag(7, false);
            sized(6, q -> q.writeStringList(Arrays.asList("a")));
            flag(5, true);
            flag(4, true);
            sized(3, q -> q.writeString("second"));
            sized(2, q -> q.writeString("first"));
        });
        // An int written outside the object checks that the reader stops exactly at the object's
        // end.
        parcel.writeInt(777);

        zzayj config = read();
        assertEquals("first", config.firstString);
        assertEquals("second", config.secondString);
        assertTrue(config.firstFlag);
        assertTrue(config.secondFlag);
        assertEquals(Arrays.asList("a"), config.firstList);
        assertFalse(config.thirdFlag);
        assertTrue(config.fourthFlag);
        assertEquals(Arrays.asList("x", "y"), config.secondList);
        assertEquals("stops at the object's end", 777, parcel.readInt());
    }

    @Test
    public void aFieldRunningPastTheObjectEndIsRefused() {
        // The object header declares only four bytes, but the flag after it takes eight, so that
        // field ends past the object and reading must throw.
        parcel.writeInt(4 << 16 | 20293);
        flag(4, true);
        assertThrows(SafeParcelReader.ParseException.class, this::read);
    }

    @Test
    public void newArrayMakesConfigArrays() {
        // newArray must return the config's own array type, not Object[].
        Object[] array = new ConfigParcelCreator().newArray(3);
        assertTrue(array instanceof zzayj[]);
        assertEquals(3, array.length);
    }
}
