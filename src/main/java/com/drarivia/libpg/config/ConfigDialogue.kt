package com.drarivia.libpg.config

import com.drarivia.libpg.util.component
import io.papermc.paper.dialog.Dialog
import io.papermc.paper.registry.data.dialog.DialogBase
import io.papermc.paper.registry.data.dialog.body.DialogBody
import io.papermc.paper.registry.data.dialog.type.DialogType
import org.bukkit.entity.Player

/**
 * Shows a notice dialog titled "Title" with one line per entry: its path and its value as its type writes it.
 */
@Suppress("UNCHECKED_CAST")
fun Config.openDialog(player: Player) {
    val dialog = Dialog.create { b ->
        b.empty()
            .base(
                DialogBase.builder(
                    component("Title")
                ).body(
                    entriesCopy().values.map { DialogBody.plainMessage(component("${it.path}: ${(it.type as EntryType<Any?>).convertToBase(it.get())}")) }
                ).build()
            )
            .type(DialogType.notice())
    }
    player.showDialog(dialog)
}
