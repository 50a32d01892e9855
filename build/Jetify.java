// Rewrites the old support-library names in a library jar to their AndroidX names, as Jetifier
// does in a Gradle build, and writes the classes into a folder. Run with ASM on the class path:
//   java -cp asm.jar:asm-commons.jar build/Jetify.java <in.jar> <out-dir>
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    // Class names first, then package prefixes; the first match wins.
    static final Map<String, String> MAP = new LinkedHashMap<>();
    static {
        for (String c : new String[]{"Fragment", "FragmentActivity", "DialogFragment", "FragmentManager", "FragmentTransaction",
                "FragmentPagerAdapter", "FragmentStatePagerAdapter", "ListFragment"}) {
            MAP.put("android/support/v4/app/" + c, "androidx/fragment/app/" + c);
        }
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        MAP.put("android/support/v4/widget/SwipeRefreshLayout", "androidx/swiperefreshlayout/widget/SwipeRefreshLayout");
        MAP.put("android/support/v4/widget/DrawerLayout", "androidx/drawerlayout/widget/DrawerLayout");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager");
        MAP.put("android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager");
        MAP.put("android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/content/LocalBroadcastManager", "androidx/localbroadcastmanager/content/LocalBroadcastManager");
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/v4/app/", "androidx/core/app/");
        MAP.put("android/support/v4/content/", "androidx/core/content/");
        MAP.put("android/support/v4/os/", "androidx/core/os/");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/", "androidx/core/widget/");
        MAP.put("android/support/v7/app/", "androidx/appcompat/app/");
        MAP.put("android/support/v7/widget/", "androidx/appcompat/widget/");
    }
    // Classes that AndroidX itself still ships under the old names.
    static final String[] KEEP = {"android/support/v4/app/INotificationSideChannel", "android/support/v4/app/RemoteActionCompatParcelizer",
            "android/support/v4/os/ResultReceiver", "android/support/v4/os/IResultReceiver", "android/support/v4/graphics/drawable/IconCompatParcelizer"};

    static String map(String name) {
        if (!name.startsWith("android/support/")) return name;
        for (String k : KEEP) if (name.startsWith(k)) return name;
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/") ? name.startsWith(k) : (name.equals(k) || name.startsWith(k + "$"))) {
                return e.getValue() + name.substring(k.endsWith("/") ? k.length() : k.length());
            }
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[1]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        try (ZipFile zip = new ZipFile(args[0])) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry entry = en.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                byte[] data;
                try (InputStream in = zip.getInputStream(entry)) {
                    data = in.readAllBytes();
                }
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                Path target = out.resolve(entry.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, data);
            }
        }
    }
}
