/*
 * Runs the plugin end to end on the scripted server: each test feeds command lines through
 * standard input, captures every printed call and message, and compares them in order. Vanished
 * state is kept in plugins/Vanish/vanished.txt between runs, so the file is removed before each
 * test.
 */
package com.example.vanish;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.List;

import org.junit.*;

public class VanishTest {

    @Before
    public void clearSaved() {
        new File("plugins/Vanish/vanished.txt").delete();
    }

    private List<String> run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed));
        stub.StubServer.main(null);
        System.setOut(console);
        return printed.toString().lines().toList();
    }

    @Test
    public void vanishTogglesForPermittedPlayersOnly() throws Exception {
        // Empty parentheses mean the list name was set to an empty string, because the server
        // prints a call's last argument.
        assertEquals(List.of(
            "Alice.setInvisible(true)", "Bob.hidePlayer(Alice)", "Alice.setPlayerListName()", "[Alice] Vanish enabled.",
            "Alice.setInvisible(false)", "Bob.showPlayer(Alice)", "Alice.setPlayerListName(Alice)",
            "[Alice] Vanish disabled.", "[Console] Only players can use /vanish.", "[Bob] No permission."),
            run("join Alice op", "join Bob", "Alice /vanish", "Alice /vanish", "console /vanish", "Bob /vanish"));
    }

    @Test
    public void vanishedPlayerStaysHidden() throws Exception {
        List<String> printed = run("join Alice op", "join Bob", "Alice /vanish", "join Carol", "reload", "stop");
        // Index 4 skips the first vanish's output, leaving Carol's join hiding Alice and the
        // reload reapplying her hiding to all three players.
        assertEquals(List.of("Carol.hidePlayer(Alice)", "Alice.setInvisible(true)", "Bob.hidePlayer(Alice)",
            "Carol.hidePlayer(Alice)", "Alice.setPlayerListName()"), printed.subList(4, printed.size()));
        Path saved = Path.of("plugins/Vanish/vanished.txt");
        // Adds a line holding character 0xFF before the saved text, so the next run must still
        // restore Alice with that line present.
        Files.write(saved, List.of("\u00ff", Files.readString(saved)), StandardCharsets.ISO_8859_1);
        assertEquals(List.of("Alice.setInvisible(true)", "Bob.hidePlayer(Alice)", "Alice.setPlayerListName()"),
            run("join Bob", "join Alice"));
    }
}
