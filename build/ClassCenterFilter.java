import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes AutoFound's ClassCenter (the app-wide table that binds start tasks, boots, debug kits and
 * bridge abilities to their group) for the classes that are in the build, as AutoFound's processor
 * writes it for the classes it is given: an import of one of the app's own classes whose source is
 * not in the build is left out, with the bind lines that name it. A start task (StartTaskDep) whose
 * dependencies, by task name, are not all in the table is left out too: StartTaskAnnotationMgr
 * refuses the whole graph when one task names a dependency that it does not find.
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
        Map<String, String> sources = new HashMap<>();
        List<String> kept = new ArrayList<>();
        for (String line : lines) {
            Matcher m = importLine.matcher(line);
            if (m.matches()) {
                String path = m.group(1).replace('.', '/') + "/" + m.group(3);
                Path source = source(roots, path);
                if (source == null) {
                    absent.add(m.group(3));
                    continue;
                }
                sources.put(m.group(3), Files.readString(source));
            }
            Matcher b = bindLine.matcher(line);
            if (b.matches() && (absent.contains(b.group(1)) || absent.contains(b.group(2)))) {
                continue;
            }
            kept.add(line);
        }
        // The start tasks in the table by task name, with the names they depend on; until no more
        // drop out, a task with a dependency outside the table leaves it.
        Map<String, String> taskOf = new HashMap<>();
        Map<String, List<String>> depsOf = new HashMap<>();
        for (String line : kept) {
            Matcher b = bindLine.matcher(line);
            if (b.matches() && b.group(1).equals("StartTaskDep") && sources.containsKey(b.group(2))) {
                String annotation = annotation(sources.get(b.group(2)));
                Matcher name = Pattern.compile("name\\s*=\\s*\"(\\w+)\"").matcher(annotation);
                if (!name.find()) {
                    continue;
                }
                List<String> deps = new ArrayList<>();
                Matcher dep = Pattern.compile("\"(\\w+)\"").matcher(annotation.replace(name.group(), ""));
                while (dep.find()) {
                    deps.add(dep.group(1));
                }
                taskOf.put(b.group(2), name.group(1));
                depsOf.put(b.group(2), deps);
            }
        }
        boolean dropped = true;
        while (dropped) {
            dropped = false;
            for (String task : new ArrayList<>(taskOf.keySet())) {
                if (!taskOf.values().containsAll(depsOf.get(task))) {
                    taskOf.remove(task);
                    absent.add(task);
                    dropped = true;
                }
            }
        }
        StringBuilder out = new StringBuilder();
        for (String line : kept) {
            Matcher b = bindLine.matcher(line);
            if (b.matches() && b.group(1).equals("StartTaskDep") && absent.contains(b.group(2))) {
                continue;
            }
            out.append(line).append('\n');
        }
        Files.writeString(Path.of(args[1]), out.toString());
    }

    /** The arguments of a source's StartTaskDep annotation, or "" when it has none. */
    private static String annotation(String source) {
        int start = source.indexOf("@StartTaskDep(");
        if (start < 0) {
            return "";
        }
        int depth = 0;
        for (int i = start + "@StartTaskDep".length(); i < source.length(); i++) {
            char c = source.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')' && --depth == 0) {
                return source.substring(start, i + 1);
            }
        }
        return "";
    }

    private static Path source(List<Path> roots, String path) {
        for (Path root : roots) {
            for (String ext : new String[]{".java", ".kt"}) {
                if (Files.exists(root.resolve(path + ext))) {
                    return root.resolve(path + ext);
                }
            }
        }
        return null;
    }
}
