// Stand-in for the host class net.minecraft.server.packs.PackType (client assets or server data); not the real Minecraft.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
