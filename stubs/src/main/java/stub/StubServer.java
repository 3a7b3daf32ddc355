// Server stand-in.
package stub;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        Bukkit.setServer(server);
        server.enable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) server.run(line.split(" "));
        server.plugin.onDisable();
    }

    private void enable() throws Exception {
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        listeners.clear();
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new java.io.File("plugins", (String) yml.get("name")), commands);
        plugin.onEnable();
    }

    private void run(String[] words) throws Exception {
        if (words[0].equals("join")) {
            Player player = sender(words[1], words.length > 2 && words[2].equals("op"), Player.class);
            players.put(words[1], player);
            // Every @EventHandler method of each listener gets the join event whatever its
            // parameter type, while Bukkit dispatches by the event type a handler declares.
            for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerJoinEvent(player));
        } else if (words[0].equals("reload")) {
            plugin.onDisable();
            enable();
        } else {
            String label = words[1].substring(1);
            PluginCommand command = commands.get(label);
            CommandSender sender = words[0].equals("console") ? sender("Console", true, CommandSender.class) : players.get(words[0]);
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    private static <T> T sender(String name, boolean op, Class<T> type) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
            (proxy, method, args) -> switch (method.getName()) {
                case "getName", "toString" -> name;
                case "getUniqueId" -> id;
                // Any permission check answers with the op flag alone, unlike Bukkit, which
                // resolves each permission node.
                case "hasPermission" -> op;
                case "equals" -> proxy == args[0];
                default -> {
                    String call = method.getName() + "(" + args[args.length - 1] + ")";
                    System.out.println(call.startsWith("sendMessage") ? "[" + name + "] " + args[0] : name + "." + call);
                    yield null;
                }
            }));
    }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    public PluginManager getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, while Bukkit rejects listeners from a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
}
