// Stand-in, not Vault's API: the plug-in only asks for a provider of this type.
package net.milkbowl.vault.economy;

public interface Economy {
}
