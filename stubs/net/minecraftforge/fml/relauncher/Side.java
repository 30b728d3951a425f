// Stand-in (stubs/) for FML's Side.
package net.minecraftforge.fml.relauncher;

public enum Side
{
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }
    public boolean isClient() { return this == CLIENT; }
}
