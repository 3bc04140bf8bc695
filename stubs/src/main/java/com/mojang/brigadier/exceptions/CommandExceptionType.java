// Stand-in for Brigadier (not served by any registry here): a small working replacement.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
