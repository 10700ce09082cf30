package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static WeakHashMap registry;
}
