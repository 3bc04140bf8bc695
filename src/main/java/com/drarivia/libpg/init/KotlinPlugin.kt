package com.drarivia.libpg.init

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarivia.libpg.MinecraftLibPG
import com.drarivia.libpg.lang.Translation
import com.drarivia.libpg.log.SLF4JLogger
import com.drarivia.libpg.util.ServerUtils
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Locale
import java.util.Properties
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

abstract class KotlinPlugin(val companion: KotlinPluginCompanion) : JavaPlugin() {
    private val listeners = mutableListOf<Listener>()
    private val commands = mutableListOf<ServerUtils.Cmd>()

    abstract fun enable()

    open fun disable() {}

    /**
     * Final so subclasses cannot skip this order; they put their startup logic in enable instead.
     */
    final override fun onEnable() {
        // LOG and DATA_DIR are lateinit, so they are assigned first; reading them before this
        // point throws.
        companion.LOG = SLF4JLogger(slF4JLogger)
        companion.DATA_DIR = this.dataFolder.toPath()

        MinecraftLibPG.init(this)

        this.enable()

        // Registration runs after enable, so listeners and commands must be added inside enable;
        // anything added later is not registered here.
        ServerUtils.registerEvents(*listeners.toTypedArray())
        ServerUtils.registerCommands(*commands.toTypedArray())
    }

    final override fun onDisable() {
        disable()
    }

    /**
     * Loads a map of translations from the specified JSON URI into the Translator system.
     *
     * The JSON file must represent a map of locales and their corresponding key-value pairs.
     * If that fails, the bundled `en_US.properties` resource is loaded as the default locale instead.
     *
     * @param uri The URI pointing to the JSON file containing translations.
     */
    fun loadTranslations(uri: URI) {
        try {
            val request = HttpRequest.newBuilder(uri).GET().build()
            // send blocks the calling thread until the whole body has arrived.
            val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
            val maps = Gson().fromJson<Map<Locale, Map<String, String>>>(response, object : TypeToken<Map<Locale?, Map<String, String>?>?>() {}.type)
            Translation.loadMaps(maps)
        } catch (e: Throwable) {
            try {
                companion.LOG.warn("Could not retrieve translations from $uri.")

                val properties = Properties()
                // A missing resource makes !! throw, which lands in the inner catch and logs the
                // error.
                properties.load(javaClass.classLoader.getResourceAsStream("en_US.properties")!!)

                Translation.loadSingleProperties(Translation.DEFAULT_LOCALE, properties)
                companion.LOG.warn("Using fallback english language. The plugin will continue to work as usual, just without translations.")
            } catch (e1: Throwable) {
                companion.LOG.error("No default translations attached in resources, text will be broken.")
            }
        }
    }

    /**
     * Adds one or more listeners to the plugin.
     *
     * @param listeners The listeners to be added.
     * @return True if at least one listener was successfully added; false otherwise.
     */
    fun addListeners(vararg listeners: Listener): Boolean =
        this.listeners.addAll(listeners)

    /**
     * Clears all listeners from the plugin, removing all added listener instances.
     */
    fun clearListeners() =
        listeners.clear()

    /**
     * Adds one or more command objects to the plugin.
     *
     * @param commands The command(s) to be added.
     * @return True if the command(s) were successfully added; otherwise, false.
     */
    fun addCommands(vararg commands: ServerUtils.Cmd): Boolean =
        this.commands.addAll(commands)

    /**
     * Clears all commands registered in the plugin.
     *
     * This method resets the plugin's command list, effectively removing any previously registered commands.
     */
    fun clearCommands() =
        commands.clear()
}
