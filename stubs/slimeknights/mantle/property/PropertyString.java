// Stand-in (stubs/) for Mantle's PropertyString, an unlisted string property.
package slimeknights.mantle.property;

import net.minecraftforge.common.property.IUnlistedProperty;

public class PropertyString implements IUnlistedProperty<String> {}
