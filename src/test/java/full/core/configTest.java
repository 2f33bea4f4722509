/*
 * Tests the config class by running its static main with Clojure's out or err var rebound to a
 * string writer and comparing the captured text, and checks that its hashCode and toString follow
 * namespace vars.
 */
package full.core;

import static org.junit.Assert.assertEquals;

import clojure.lang.AFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import org.junit.Test;

public class configTest {

    /**
     * The binding holds only on this thread, and popping it in finally keeps a throwing main from
     * leaking it into later tests.
     */
    private static String run(Var stream, String... args) {
        StringWriter w = new StringWriter();
        Var.pushThreadBindings(RT.map(stream, w));
        try {
            config.main(args);
        } finally {
            Var.popThreadBindings();
        }
        return w.toString();
    }

    @Test
    public void mainPrintsValueUnderKeysOrWholeConfig() throws Exception {
        File f = File.createTempFile("config", ".edn");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "{:db {:host \"localhost\" :port 5432}}");
        // String arguments walk nested keys, so "db" then "port" reaches 5432.
        assertEquals("5432\n", run(RT.OUT, f.getPath(), "db", "port"));
        assertEquals("{:db {:host \"localhost\", :port 5432}}\n", run(RT.OUT, f.getPath()));
    }

    @Test
    public void mainWithoutArgumentsPrintsUsage() {
        assertEquals("usage: config FILE.edn [KEY ...]\n", run(RT.ERR));
    }

    @Test
    public void objectMethodsFollowNamespaceVars() {
        config c = new config();
        // The expected value is the identity hash.
        assertEquals(System.identityHashCode(c), c.hashCode());
        Var v = RT.var("full.core.config", "-toString");
        // The stub receives the instance as its only argument.
        v.bindRoot(new AFn() {
            public Object invoke(Object self) {
                return "config!";
            }
        });
        try {
            assertEquals("config!", c.toString());
        } finally {
            v.unbindRoot();
        }
    }
}
