/*
 * Turns the AARs that Maven lists into inputs for a plain Java build. main reads the list and
 * unpacks each AAR: classes go to the class output, and resources, R.txt and the manifest go to a
 * folder per library. It then sorts the libraries by rank before anything reads their resources.
 * The merged manifest, the app's res folder and each library's res folder go to one aapt run,
 * whose R.txt holds the app's final ids. Each library's R.txt is rewritten with those ids into an
 * R per package, and javac compiles every generated source. The steps must run in this order,
 * since each one reads the files the one before it wrote.
 */
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Android part of the Maven build (no Android Gradle plugin here): unpacks the AARs that
 * Maven resolved, merges their manifests into the app's, runs Debian's aapt over the app's and the
 * libraries' resources, and compiles the app's R and one R per library package (with the app's ids)
 * into target/classes. It also writes the properties file through which Robolectric finds the
 * merged manifest and the resource package.
 *
 * Arguments: aar list (dependency:list output), project dir, build dir, framework-res.apk.
 */
public class PrepareAndroid {

    /**
     * The package aapt generates R for from the manifest; a library in it gets no separate R, and
     * it replaces ${applicationId} in library manifests.
     */
    static final String APP_PACKAGE = "net.tornerel.merchant";
    /**
     * Namespace URI of android: attributes; lookups by it work only because the manifest parser is
     * namespace aware.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * name is groupId_artifactId and doubles as the unpack folder's name; scope is the Maven scope
     * field.
     */
    record Aar(String name, String scope, Path dir) {}

    /**
     * All four arguments are read before anything is written, so a missing one fails with an index
     * error first.
     */
    public static void main(String[] args) throws Exception {
        Path list = Path.of(args[0]);
        Path project = Path.of(args[1]);
        Path build = Path.of(args[2]);
        String framework = args[3];

        Path classes = Files.createDirectories(build.resolve("classes"));
        Path testClasses = Files.createDirectories(build.resolve("test-classes"));
        Path android = Files.createDirectories(build.resolve("android"));
        Path gen = build.resolve("generated-sources/r");
        // Cleared first so that R classes of packages from an earlier run are not compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);

        List<Aar> aars = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            // Fields are split on colons after dropping text past the first space, e.g.
            // group:artifact:aar:version:scope:file; the last field is the AAR file and the one
            // before it the scope, so an extra classifier field still works.
            String[] parts = line.trim().split(" ")[0].split(":");
            // Jars, poms and header lines have another type or fewer fields and are skipped.
            if (parts.length < 6 || !parts[2].equals("aar")) continue;
            String name = parts[0] + "_" + parts[1];
            String scope = parts[parts.length - 2];
            Path dir = build.resolve("aar").resolve(name);
            // Emptied first so that files a newer AAR no longer ships don't linger.
            deleteTree(dir);
            // A test-scoped AAR puts its classes into test-classes, keeping them out of the main
            // output.
            unpackAar(Path.of(parts[parts.length - 1]), dir, scope.equals("test") ? testClasses : classes);
            aars.add(new Aar(name, scope, dir));
        }
        // aapt takes the first of two equal resources: dependents before their dependencies.
        aars.sort((a, b) -> Integer.compare(rank(a.name), rank(b.name)));

        Path manifest = android.resolve("AndroidManifest.xml");
        // Must follow the sort: a component declared several times merges into whichever element
        // came first, the app's own or the highest-ranked library's.
        mergeManifests(project.resolve("src/main/AndroidManifest.xml"), aars, manifest);

        // aapt writes the compiled resources and manifest here; Robolectric gets this path from
        // the properties file.
        Path apk = android.resolve("resources.ap_");
        // The app's res folder is the first -S, so its resources win over any library's with the
        // same name.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-I", framework, "-M", manifest.toString(), "-S", project.resolve("src/main/res").toString()));
        for (Aar aar : aars) {
            // A library without a res folder adds no -S argument.
            if (Files.isDirectory(aar.dir.resolve("res"))) {
                aapt.add("-S");
                aapt.add(aar.dir.resolve("res").toString());
            }
        }
        // --output-text-symbols writes R.txt into the android folder; it is read below for the
        // app's final ids.
        aapt.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", android.toString()));
        // inheritIO shows aapt's messages in the build log; only the exit code decides failure.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Keys look like "string app_name", the same form as the library R.txt keys.
        Map<String, String> appSymbols = readSymbols(android.resolve("R.txt"));
        // Keyed by package, so libraries that share a package fill one R, and the order of output
        // is stable.
        Map<String, Map<String, String>> libraries = new TreeMap<>();
        for (Aar aar : aars) {
            Path rTxt = aar.dir.resolve("R.txt");
            // An AAR without R.txt has no ids to republish and gets no R.
            if (!Files.exists(rTxt)) continue;
            String pkg = packageOf(aar.dir.resolve("AndroidManifest.xml"));
            // aapt already wrote the app package's R, and writeR would overwrite it at the same
            // path.
            if (pkg.equals(APP_PACKAGE)) continue;
            Map<String, String> symbols = libraries.computeIfAbsent(pkg, k -> new TreeMap<>());
            // A symbol takes the app's value where aapt has one and otherwise keeps the library's
            // own. For example, "id toolbar" at 0x7f0b0010 in the library becomes 0x7f0a0042 if
            // the app's R.txt says so. With two AARs in one package, the later one replaces an
            // equal key.
            readSymbols(rTxt).forEach((key, value) -> symbols.put(key, appSymbols.getOrDefault(key, value)));
        }
        for (Map.Entry<String, Map<String, String>> library : libraries.entrySet()) {
            writeR(gen, library.getKey(), library.getValue());
        }

        // R sources compile straight into the main classes folder, beside the unpacked library
        // classes.
        List<String> sources = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8"));
        // Picks up the app's R from aapt and each library R from writeR.
        try (var files = Files.walk(gen)) {
            files.filter(p -> p.toString().endsWith(".java")).forEach(p -> sources.add(p.toString()));
        }
        // Null streams mean javac uses the process's standard streams; a non-zero result means
        // javac reported errors.
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, sources.toArray(new String[0])) != 0) {
            throw new IllegalStateException("compiling R failed");
        }

        // Placed under test-classes, so the file is on the test classpath at
        // com/android/tools/test_config.properties.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + manifest + "\n"
                        + "android_resource_apk=" + apk + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Lower ranks sort first: "com.google.android.material_material" gets 1,
     * "androidx.appcompat_appcompat" gets 3 and anything else gets 2. List.sort is stable, so
     * equal ranks keep the dependency list's order.
     */
    static int rank(String name) {
        if (name.startsWith("com.google.android.material")) return 1;
        if (name.startsWith("androidx.")) return 3;
        return 2;
    }

    /**
     * Reads the AAR one entry at a time. Jars go to classes, values and layout XML are rewritten,
     * other res files plus R.txt and AndroidManifest.xml are copied under dir, and every other
     * entry is dropped.
     */
    static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (entry.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    // The nested stream reads the current entry as a jar and is left open, because
                    // closing it would close the AAR stream too.
                    unpackJar(new ZipInputStream(zip), classes);
                } else if ((name.startsWith("res/values") || name.startsWith("res/layout")) && name.endsWith(".xml")) {
                    // aapt 1 takes no <id> tags, no format on an android: attr of a styleable and no
                    // forward @id/ reference in a layout.
                    String values = new String(zip.readAllBytes(), StandardCharsets.UTF_8)
                            .replaceAll("<id name=", "<item type=\"id\" name=")
                            .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                            .replaceAll("\"@id/", "\"@+id/");
                    // Kept at the entry's path. For example, <id name="x"/> now reads <item
                    // type="id" name="x"/>, and "@id/title" reads "@+id/title", which declares the
                    // id where it is used.
                    Path target = dir.resolve(name);
                    Files.createDirectories(target.getParent());
                    Files.writeString(target, values);
                } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                    Path target = dir.resolve(name);
                    Files.createDirectories(target.getParent());
                    // Files.copy stops at the end of the current entry; REPLACE_EXISTING covers an
                    // entry listed twice.
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Copies every jar entry into the class folder, overwriting same-named files, so a class
     * present in several jars ends up as the last one written.
     */
    static void unpackJar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            // module-info.class is skipped so that the class folder never holds a module
            // descriptor.
            if (entry.isDirectory() || entry.getName().equals("module-info.class")) continue;
            Path target = classes.resolve(entry.getName());
            Files.createDirectories(target.getParent());
            byte[] bytes = jar.readAllBytes();
            // Some AARs ship Java 21 class files of Java 8 API; the JDK 17 build and tests read 61.
            if (entry.getName().endsWith(".class") && bytes.length > 8 && (bytes[7] & 0xff) > 61) {
                // Bytes 6 and 7 hold the major version, big-endian. Only the low byte is compared,
                // and writing both turns a version such as 65 into 61.
                bytes[6] = 0;
                bytes[7] = 61;
            }
            Files.write(target, bytes);
        }
    }

    /**
     * The app manifest is the base, and the <application> children of each library manifest are
     * imported into it in sorted order. These children are the only part taken from a library; the
     * app manifest must contain an <application>.
     */
    static void mergeManifests(Path appManifest, List<Aar> aars, Path out) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document app = factory.newDocumentBuilder().parse(appManifest.toFile());
        Element application = (Element) app.getElementsByTagName("application").item(0);
        for (Aar aar : aars) {
            Path libManifest = aar.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(libManifest)) continue;
            // The placeholder is replaced as text before parsing, so values such as provider
            // authorities carry the app's package.
            String text = Files.readString(libManifest).replace("${applicationId}", APP_PACKAGE);
            Document lib = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            NodeList libApplications = lib.getElementsByTagName("application");
            // A library manifest without <application> adds nothing.
            if (libApplications.getLength() == 0) continue;
            NodeList children = libApplications.item(0).getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
                // importNode copies the subtree into the app document, since DOM won't append a
                // node owned by another document.
                Element child = (Element) app.importNode(children.item(i), true);
                Element same = sameComponent(application, child);
                if (same == null) {
                    // A component with no match, or with no android:name, is appended after the
                    // existing ones.
                    application.appendChild(child);
                } else {
                    // One component declared by several libraries (Firebase's ComponentDiscoveryService):
                    // its <meta-data> children are merged into one.
                    while (child.getFirstChild() != null) same.appendChild(child.getFirstChild());
                }
            }
        }
        // The whole merged document is serialized to out, replacing any earlier file.
        var transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(app), new StreamResult(writer));
        Files.writeString(out, writer.toString());
    }

    /**
     * Searches every element under <application> with the same tag and returns the first whose
     * android:name matches. An empty name matches nothing, so unnamed elements are never merged.
     */
    static Element sameComponent(Element application, Element component) {
        String name = component.getAttributeNS(ANDROID, "name");
        NodeList existing = application.getElementsByTagName(component.getTagName());
        for (int i = 0; i < existing.getLength(); i++) {
            Element element = (Element) existing.item(i);
            if (!name.isEmpty() && name.equals(element.getAttributeNS(ANDROID, "name"))) return element;
        }
        return null;
    }

    /**
     * Reads the first package="..." from the raw text without parsing XML; 9 is the length of
     * package=", so package="androidx.core" gives androidx.core.
     */
    static String packageOf(Path manifest) throws IOException {
        String text = Files.readString(manifest);
        int start = text.indexOf("package=\"") + 9;
        return text.substring(start, text.indexOf('"', start));
    }

    /** "type name" -> "javaType|value" from an aapt R.txt. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        // Keeps R.txt order. The split limit of 4 keeps an array whole: "int[] styleable View {
        // 0x1, 0x2 }" gives the key "styleable View" and the value "int[]|{ 0x1, 0x2 }".
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            // Lines with fewer than four fields, such as blank ones, are skipped.
            if (parts.length < 4) continue;
            symbols.put(parts[1] + " " + parts[2], parts[0] + "|" + parts[3]);
        }
        return symbols;
    }

    /**
     * Builds one nested class per resource type, sorted by type name. For example, "string
     * app_name" -> "int|0x7f0e0001" becomes "public static final int app_name = 0x7f0e0001;"
     * inside class string, and a braced array value is a valid initializer as written.
     */
    static void writeR(Path gen, String pkg, Map<String, String> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        symbols.forEach((key, value) -> {
            String[] typeName = key.split(" ");
            // The limit of 2 splits at the first |, so the value stays whole.
            String[] javaValue = value.split("\\|", 2);
            types.computeIfAbsent(typeName[0], k -> new StringBuilder())
                    .append("    public static final ").append(javaValue[0]).append(' ').append(typeName[1])
                    .append(" = ").append(javaValue[1]).append(";\n");
        });
        StringBuilder source = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> source.append("  public static final class ").append(type)
                .append(" {\n").append(fields).append("  }\n"));
        source.append("}\n");
        Path dir = Files.createDirectories(gen.resolve(pkg.replace('.', File.separatorChar)));
        Files.writeString(dir.resolve("R.java"), source);
    }

    /**
     * Reverse order puts a/b/c before a/b before a, so each directory is empty when it is deleted.
     * A missing dir returns at once.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var files = Files.walk(dir)) {
            for (Path p : files.sorted(java.util.Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
