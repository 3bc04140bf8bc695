// Stand-in for a Paper server's console (no server is served here): loads the plugin named by the plugin.yml on the
// classpath, enables it, hands its commands to a dispatcher and reads commands from standard input.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Console {
    private static final String HELP = "commands: join <name> [locale] | run <player|console> <command> | "
        + "suggest <player|console> <partial command> | tick [n] | block <x> <y> <z> | inventory <player> | quit";

    public final Server server;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    private JavaPlugin plugin;

    /** A server in the folder dir, with the world "world"; plugins get their data folders under dir/plugins. */
    public Console(File dir) {
        server = new Server(dir);
        Bukkit.setServer(server);
        server.createWorld(WorldCreator.name("world"));
    }

    public JavaPlugin getPlugin() { return plugin; }

    /** Loads, enables and registers the commands of the plugin that the plugin.yml on the classpath names. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enablePlugin() throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("No plugin.yml on the classpath");
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.standinInit(server, name, new File(server.getWorldContainer(), "plugins/" + name));
        plugin.onEnable();
        Commands commands = new Commands(dispatcher);
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, () -> commands);
        return plugin;
    }

    public Player join(String name, Locale locale) {
        return server.addPlayer(new Player(name, locale, Bukkit.getWorld("world").getSpawnLocation()));
    }

    private static CommandSourceStack source(CommandSender sender) {
        return new CommandSourceStack() {
            @Override public CommandSender getSender() { return sender; }
            @Override public Entity getExecutor() { return sender instanceof Entity entity ? entity : null; }
        };
    }

    /** Runs a command line as the sender; a syntax error is sent to the sender, as a server does. */
    public void run(CommandSender sender, String command) {
        try {
            dispatcher.execute(command, source(sender));
        } catch (CommandSyntaxException e) {
            sender.sendMessage(Component.text(e.getMessage(), NamedTextColor.RED));
        }
    }

    /** The suggestions for a partial command line, each as "text" or "text - tooltip". */
    public List<String> suggest(CommandSender sender, String partial) {
        return dispatcher.getCompletionSuggestions(partial, source(sender)).join().getList().stream()
            .map(s -> s.getTooltip() == null ? s.getText() : s.getText() + " - " + s.getTooltip().getString())
            .toList();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.getScheduler().tick();
    }

    public void disablePlugin() {
        server.getScheduler().cancelTasks(plugin);
        plugin.onDisable();
    }

    private CommandSender sender(String name) {
        if (name.equalsIgnoreCase("console")) return console;
        return server.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No player " + name));
    }

    /** The last word keeps its trailing space, which asks for the suggestions of the next argument. */
    private void handle(String line) {
        String[] words = line.stripLeading().split("\\s+", 3);
        String last = words[words.length - 1].trim();
        switch (words[0]) {
            case "join" -> {
                Player player = join(words[1].trim(), words.length > 2 ? Locale.forLanguageTag(last.replace('_', '-')) : Locale.US);
                System.out.println(player.getName() + " joined at " + player.getLocation());
            }
            case "run" -> run(sender(words[1].trim()), words.length > 2 ? words[2] : "");
            case "suggest" -> suggest(sender(words[1].trim()), words.length > 2 ? words[2] : "")
                .forEach(s -> System.out.println("suggestion: " + s));
            case "tick" -> {
                tick(words.length > 1 ? Integer.parseInt(last) : 1);
                System.out.println("tick " + Bukkit.getCurrentTick());
            }
            case "block" -> {
                int[] xyz = Arrays.stream(line.trim().split("\\s+")).skip(1).mapToInt(Integer::parseInt).toArray();
                System.out.println("block " + xyz[0] + " " + xyz[1] + " " + xyz[2] + ": " + Bukkit.getWorld("world").getType(xyz[0], xyz[1], xyz[2]));
            }
            case "inventory" -> {
                ItemStack[] contents = ((Player) sender(last)).getInventory().getContents();
                System.out.println(last + " inventory: " + Arrays.toString(contents));
            }
            default -> System.out.println(HELP);
        }
    }

    /** Starts a server in the folder given as first argument (default "run") and reads commands until "quit". */
    public static void main(String[] args) throws Exception {
        Console server = new Console(new File(args.length > 0 ? args[0] : "run"));
        JavaPlugin plugin = server.enablePlugin();
        System.out.println("Enabled " + plugin.getName() + ". " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (line.isBlank()) continue;
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.disablePlugin();
    }
}
