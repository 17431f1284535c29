package b.a.a;

/**
 * Stand-in for the outside menu library, which can't be had here: only the type and the listener
 * interface whose two methods BaqatAdapter overrides. Nothing here opens a menu.
 */
public class a_2 {

    public interface d {
        void a(a_2 mode, int itemId);

        void a(a_2 mode, boolean checked);
    }
}
