import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes AutoFound's ClassCenter (the app-wide table that binds start tasks, boots, debug kits and
 * bridge abilities to their group) for the classes that are in the build, as AutoFound's processor
 * writes it for the classes it is given: an import of one of the app's own classes whose source is
 * not in the build is left out, with the bind lines that name it.
 * Usage: java build/ClassCenterFilter.java ClassCenter.java OUTPUT SOURCE_ROOT...
 */
public class ClassCenterFilter {
    public static void main(String[] args) throws Exception {
        List<String> lines = Files.readAllLines(Path.of(args[0]));
        List<Path> roots = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            roots.add(Path.of(args[i]));
        }
        Pattern importLine = Pattern.compile("^import\\s+((com\\.ralbenor|com\\.ralsavex)\\.[\\w.]+)\\.(\\w+);\\s*$");
        Pattern bindLine = Pattern.compile("^\\s*bind\\((\\w+)\\.class,\\s*(\\w+)\\.class\\);\\s*$");
        Set<String> absent = new HashSet<>();
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            Matcher m = importLine.matcher(line);
            if (m.matches() && !inBuild(roots, m.group(1).replace('.', '/') + "/" + m.group(3))) {
                absent.add(m.group(3));
                continue;
            }
            Matcher b = bindLine.matcher(line);
            if (b.matches() && (absent.contains(b.group(1)) || absent.contains(b.group(2)))) {
                continue;
            }
            out.append(line).append('\n');
        }
        Files.writeString(Path.of(args[1]), out.toString());
    }

    private static boolean inBuild(List<Path> roots, String path) {
        for (Path root : roots) {
            if (Files.exists(root.resolve(path + ".java")) || Files.exists(root.resolve(path + ".kt"))) {
                return true;
            }
        }
        return false;
    }
}
