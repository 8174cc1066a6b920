package com.yahoo.mobile.client.android.homerun;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Starts and stops the stand-in servers of stubs/localserver: each class of the package localserver
 * (below it too) that has a public constructor without arguments.
 */
public final class StandInServers {
    private static final List<Object> servers = new ArrayList<Object>();

    private StandInServers() {
    }

    public static synchronized void start() throws Exception {
        if (!servers.isEmpty()) {
            return;
        }
        Path root = Paths.get("target/classes/localserver");
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(root)) {
            classes = walk.filter(p -> p.toString().endsWith(".class") && !p.toString().contains("$"))
                    .sorted().collect(Collectors.toList());
        }
        for (Path p : classes) {
            String name = "localserver." + root.relativize(p).toString().replace(File.separatorChar, '.')
                    .replaceAll("\\.class$", "");
            Class<?> cls = Class.forName(name);
            if (name.equals("localserver.LocalServer") || Modifier.isAbstract(cls.getModifiers())) {
                continue;
            }
            try {
                servers.add(cls.getConstructor().newInstance());
            } catch (NoSuchMethodException e) {
                // a helper class, not a server
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (!(e.getCause() instanceof java.net.BindException)) {
                    throw e;
                }
                // already up
            }
        }
    }

    /** The started server of that class, for a test that gives it data. */
    public static synchronized <T> T get(Class<T> type) {
        for (Object server : servers) {
            if (type.isInstance(server)) {
                return type.cast(server);
            }
        }
        return null;
    }

    public static synchronized void stop() throws Exception {
        for (Object server : servers) {
            try {
                Method stop = server.getClass().getMethod("stop");
                stop.invoke(server);
            } catch (NoSuchMethodException e) {
                for (Field f : server.getClass().getFields()) {
                    if (f.getType().getName().equals("localserver.LocalServer")) {
                        f.getType().getMethod("stop").invoke(f.get(server));
                    }
                }
            }
        }
        servers.clear();
    }
}
