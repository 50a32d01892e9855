// Writes the route tables into ARouter's LogisticsCenter.loadRouterMap(), as the arouter-register
// Gradle plugin does in an Android build (ARouter otherwise finds them by scanning dex files, which
// this host has none of). Run with ASM on the class path:
//   java -cp asm.jar build/ARouterRegister.java <arouter-api classes.jar> <out-dir> <routes-dir>...
// Each ARouter$$Root$$*, ARouter$$Providers$$* and ARouter$$Interceptors$$* class found in the jar
// or in a routes dir (the .java files of com/alibaba/android/arouter/routes that are built) is handed to
// register(name), as the plugin writes it; each ARouter$$Group$$<group> of a routes dir, for which
// the sources hold no root table, is put into Warehouse.groupsIndex under its group name, as the
// root table that the annotation processor writes does.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class ARouterRegister {
    static final String ROUTES = "com/alibaba/android/arouter/routes/";
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        byte[] center;
        try (ZipFile zip = new ZipFile(args[0])) {
            zip.stream().map(ZipEntry::getName).filter(n -> n.startsWith(ROUTES) && n.endsWith(".class"))
                    .forEach(n -> names.add(n.substring(0, n.length() - 6)));
            center = zip.getInputStream(zip.getEntry(CENTER + ".class")).readAllBytes();
        }
        TreeSet<String> groups = new TreeSet<>();
        for (int i = 2; i < args.length; i++) {
            Path dir = Path.of(args[i], ROUTES);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.list(dir)) {
                files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".java"))
                        .map(n -> n.substring(0, n.length() - 5))
                        .forEach(n -> (n.startsWith("ARouter$$Group$$") ? groups : names).add(ROUTES + n));
            }
        }
        List<String> register = new ArrayList<>();
        for (String n : names) {
            if (n.startsWith(ROUTES + "ARouter$$Root$$") || n.startsWith(ROUTES + "ARouter$$Providers$$")
                    || n.startsWith(ROUTES + "ARouter$$Interceptors$$")) register.add(n);
        }
        groups.removeIf(names::contains); // the jar's own groups are named by its root table

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(center).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String n : register) {
                                super.visitLdcInsn(n.replace('/', '.'));
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                            if (!groups.isEmpty()) {
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "markRegisteredByPlugin", "()V", false);
                            }
                            for (String g : groups) {
                                super.visitFieldInsn(Opcodes.GETSTATIC, "com/alibaba/android/arouter/core/Warehouse", "groupsIndex", "Ljava/util/Map;");
                                super.visitLdcInsn(g.substring(g.lastIndexOf("$$") + 2));
                                super.visitLdcInsn(Type.getObjectType(g));
                                super.visitMethodInsn(Opcodes.INVOKEINTERFACE, "java/util/Map", "put",
                                        "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", true);
                                super.visitInsn(Opcodes.POP);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Path out = Path.of(args[1], CENTER + ".class");
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
        System.out.println("ARouterRegister: " + register.size() + " tables registered, " + groups.size() + " groups indexed");
    }
}
