// Stand-in for Minecraft's mutable text: literal or translated text followed by appended parts.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class MutableComponent implements Component {
    /** Every assets/<namespace>/lang/en_us.json on the classpath, read on first use. */
    private static Map<String, String> lang;

    private final String text;
    /** Null for literal text; else text is a translation key. */
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130946_(String text) {
        return this.m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(this.args == null ? this.text : this.translate());
        for (Component sibling : this.siblings) out.append(sibling.getString());
        return out.toString();
    }

    /** The key's pattern with the arguments put in; an unknown key shows as itself. */
    private String translate() {
        String pattern = lang().getOrDefault(this.text, this.text);
        Object[] shown = Arrays.stream(this.args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // Any java.util.Formatter conversion is filled in here; Minecraft's translations
            // accept only %s, %n$s and %%, and show the raw pattern for any other.
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        try {
            // Only en_us files are read, whatever language is chosen, while Minecraft loads the
            // selected language over en_us.
            for (URL url : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        // opened for an earlier lookup
                    }
                }
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    for (Path file : namespaces.map(p -> p.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        try (Reader in = Files.newBufferedReader(file)) {
                            JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                    .forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't read the lang files", e);
        }
        return lang;
    }
}
