// Stand-in for the host (Minecraft with Fabric Loader): the example that starts the mod and plays one player; not the real Minecraft.
package host;

import com.example.minelingo.mixin.CraftingScreenHandlerMixin;
import com.example.minelingo.mixin.HandledScreenAccessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.NoSuchElementException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Starts the mod in one single-player world with the player "Player", the game's language set
 * first if given, then does one action a line (see USAGE), one tick after each. Everything it and
 * the mod print goes to System.out.
 */
public class Example {

    private static final String USAGE = "start: [world folder] [game language, e.g. ja_jp]; lines: /<command> | give <item> [count] | use <item> [block] | craft <item> [count]"
            + " | inventory | click <x> <y> | scroll <x> <y> <amount> | key <mapping>|escape | lang <code> (for the next join) | tick [n] | screen | quit";

    private static boolean entryPointsCalled;

    private final Minecraft minecraft = Minecraft.getInstance();
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
    private final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    private final FabricClientCommandSource clientSource = message -> minecraft.player.sendSystemMessage(message);

    /** The crafting result slot, with the check the mixin puts in front of taking the result. */
    private final Slot resultSlot = new CraftingScreenHandlerMixin(new Container() {
        private ItemStack result = new ItemStack(Items.AIR);

        @Override
        public int getContainerSize() {
            return 1;
        }

        @Override
        public ItemStack getItem(int slot) {
            return result;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            result = stack;
        }
    }, 0, 124, 35) { };

    /** The inventory screen with the accessor the mixin adds to container screens. */
    static class PlayerInventoryScreen extends InventoryScreen implements HandledScreenAccessor {

        @Override
        public int minelingo$getX() {
            return leftPos;
        }

        @Override
        public int minelingo$getY() {
            return topPos;
        }
    }

    public Example(Path worldFolder) {
        callEntryPoints();
        ResourceManagerHelper.reloadAll(PackType.CLIENT_RESOURCES, new ClasspathResourceManager(PackType.CLIENT_RESOURCES));
        server = new MinecraftServer(worldFolder);
        CommandBuildContext registries = new CommandBuildContext() { };
        CommandRegistrationCallback.EVENT.invoker().register(serverCommands, registries, Commands.CommandSelection.INTEGRATED);
        ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, registries);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        player = new ServerPlayer(server, "Player");
        server.getPlayerList().getPlayers().add(player);
        minecraft.screen = null;
        minecraft.player = new LocalPlayer();
        minecraft.setSingleplayerServer(server);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), new PacketSender() { }, server);
        tick();
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            Minecraft.getInstance().options.languageCode = args[1];
        }
        Example example = new Example(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            if (line.trim().equals("quit")) {
                break;
            }
            example.run(line);
        }
        example.quit();
    }

    /** Like Fabric Loader: every "main" entry point of fabric.mod.json, then every "client" one, once per JVM. */
    private static void callEntryPoints() {
        if (entryPointsCalled) {
            return;
        }
        entryPointsCalled = true;
        try (Reader reader = new InputStreamReader(Example.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entryPoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            // Each entry is read as a bare class name and built with its no-argument constructor,
            // and both the main and client lists must exist; Fabric Loader also accepts object
            // entries with an adapter, and field or method references, and it lets either list be
            // absent.
            for (JsonElement name : entryPoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entryPoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod's entry points", e);
        }
    }

    /** Does one line, then one tick. */
    public void run(String input) {
        String line = input.trim();
        String[] words = line.split(" +");
        try {
            if (line.startsWith("/")) {
                command(line.substring(1));
            } else {
                switch (words[0]) {
                    case "give" -> player.getInventory().add(new ItemStack(item(words[1]), count(words, 2)));
                    case "use" -> use(item(words[1]), words.length > 2 && words[2].equals("block"));
                    case "craft" -> craft(new ItemStack(item(words[1]), count(words, 2)));
                    case "inventory" -> minecraft.setScreenAndShow(new PlayerInventoryScreen());
                    case "click" -> {
                        if (!screen().mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0), false)) {
                            System.out.println("[click] nothing at " + words[1] + "," + words[2]);
                        }
                    }
                    case "scroll" -> screen().mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                    case "key" -> key(words[1]);
                    case "lang" -> minecraft.options.languageCode = words[1];
                    case "tick" -> {
                        for (int i = 1; i < count(words, 1); i++) {
                            tick();
                        }
                    }
                    case "screen" -> printScreen();
                    case "quit" -> {
                        quit();
                        return;
                    }
                    default -> System.out.println(USAGE);
                }
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException | NoSuchElementException e) {
            System.out.println("[host] " + e + "; " + USAGE);
        }
        tick();
    }

    /** Stops the server: SERVER_STOPPING (the mod saves its profiles). */
    public void quit() {
        // Only SERVER_STOPPING fires here; the game would go on to stop the server and fire
        // SERVER_STOPPED, and this stub does neither.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    /**
     * One tick here handles queued payloads, then the server's end tick, then the client's, and it
     * runs after each input line; the game runs its ticks on its own clock, twenty a second,
     * whatever the player does.
     */
    private void tick() {
        ServerPlayNetworking.handleQueued();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
    }

    /** A chat command: the client's when it knows the first word, else the server's. */
    private void command(String command) {
        try {
            if (clientCommands.knows(command.split(" ")[0])) {
                clientCommands.execute(command, clientSource);
            } else {
                serverCommands.execute(command, new CommandSourceStack(player, server));
            }
        } catch (CommandSyntaxException e) {
            System.out.println("[chat] " + e.getMessage());
        }
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(Identifier.parse(id)).orElseThrow(() -> new NoSuchElementException("Unknown item " + id)).value();
    }

    private static int count(String[] words, int index) {
        return words.length > index ? Integer.parseInt(words[index]) : 1;
    }

    private Screen screen() {
        if (minecraft.screen == null) {
            throw new NoSuchElementException("No screen is open");
        }
        return minecraft.screen;
    }

    /** The item goes into the main hand, then the use events decide; FAIL cancels. */
    private void use(Item item, boolean onBlock) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        InteractionResult result = onBlock
                ? UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, new BlockHitResult())
                : UseItemCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND);
        System.out.println("[use] " + item + (onBlock ? " on a block" : "") + (result == InteractionResult.FAIL ? ": cancelled" : ": done"));
    }

    /** The result is put in the result slot; the player takes it only if mayPickup allows. */
    private void craft(ItemStack stack) {
        resultSlot.set(stack);
        if (resultSlot.mayPickup(player)) {
            player.getInventory().add(stack);
            resultSlot.set(new ItemStack(Items.AIR));
            System.out.println("[craft] took " + stack.getCount() + " " + stack.getItem());
        } else {
            System.out.println("[craft] " + stack.getCount() + " " + stack.getItem() + " stays in the result slot");
        }
    }

    private void key(String name) {
        if (name.equals("escape")) {
            // Minecraft closes the screen through its onClose, which may go back to a parent
            // screen; this stub shows no screen at all instead.
            if (screen().shouldCloseOnEsc()) {
                minecraft.setScreenAndShow(null);
            } else {
                System.out.println("[screen] stays open");
            }
            return;
        }
        KeyMappingHelper.all().stream().filter(mapping -> mapping.getName().equals(name)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("No key mapping " + name)).click();
    }

    /** Draws the open screen (or, with none, the HUD) into a fresh recorder and prints what was drawn. */
    private void printScreen() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Screen screen = minecraft.screen;
        // The game draws its own HUD as well, even beneath an open screen; this stub runs only the
        // HudRenderCallback listeners, and only when no screen is open.
        if (screen == null) {
            System.out.println("[screen] none; the HUD shows:");
            HudRenderCallback.EVENT.invoker().onHudRender(graphics, new DeltaTracker());
        } else {
            System.out.println("[screen] " + screen.getClass().getSimpleName() + " " + screen.width + "x" + screen.height);
            screen.extractRenderState(graphics, 0, 0, 0);
            ScreenEvents.afterExtract(screen).invoker().afterExtract(screen, graphics, 0, 0, 0);
        }
        graphics.records().forEach(record -> System.out.println("  " + record));
        graphics.missingTextures().forEach(texture -> System.out.println("  missing texture " + texture));
    }
}
