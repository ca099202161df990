package quanorio;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;

public class EntityMatcher {

	// define variables
	private List<AdvancedEntity> entities = new ArrayList<AdvancedEntity>();

	/** Returns the entity config for the given name, creating it if needed. */
	public AdvancedEntity findOrCreate(String name) {

		// get config name of entity if available
		String configName;

		if (name.contains(lookupStrings[1])) {
			configName = name.replace(lookupStrings[1], "");
		} else {
			configName = name;
		}

		// try to get entity from loaded list
		List<AdvancedEntity> entityList = entities.stream().filter(e -> e.getName().equalsIgnoreCase(configName))
				.collect(Collectors.toList());

		if (name.contains(lookupStrings[1])) {
			entityList = entityList.stream().filter(e -> !e.hasEntityBase()).collect(Collectors.toList());
		}

		AdvancedEntity entity = entityList.stream().findFirst().orElse(null);

		// check if the entity is already in the list
		if (entity == null) {

			// create entity
			entity = new AdvancedEntity(configName);

			// check if the new entity has an entity type
			if (entity.hasEntityType()) {

				// add to list
				entities.add(entity);

				// return new entity
				return entity;
			} else {
				return null;
			}

		} else {
			// return entity from list
			return entity;
		}
	}

	/** Applies advanced naming and metadata to the given entity. */
	public void applyCustomName(LivingEntity entity, String name, int stackingAmount) {

		// check if a name is given
		if (name != null) {

			// get stacking name
			name = ConfigValue.STACKING_MOB_NAME.getString().replace(lookupStrings[0], name);
		} else {

			// no name given, remove name from entity
			entity.setCustomName(null);
			entity.setCustomNameVisible(false);
			return;
		}

		// check if stacking amount has to be printed behind the entity
		String[] nameValues = name.split(" ");
		boolean printAmountBehind = false;
		if (stackingAmount == 1 && ConfigValue.STACKING_NO_AMOUNT_SHOWN_SINGLE.getBoolean()) {

			// don't print amount behind name
			printAmountBehind = false;

			// remove amount placeholder
			name = Stream.of(nameValues).filter(e -> !e.contains(lookupStrings[3])).collect(Collectors.joining(" "));
		} else {
			// print amount behind name
			printAmountBehind = true;
		}

		// replace amount placeholder if necessary
		if (printAmountBehind) {
			name = name.replace(lookupStrings[3], ASManager.formatNumber(stackingAmount));
		}

		// apply name changes to the entity
		entity.setCustomName(name);
		entity.setCustomNameVisible(true);

		// set stack amount for entity
		entity.setMetadata(lookupStrings[2], new FixedMetadataValue(Core.getInstance(), stackingAmount));
	}

	public static boolean controlFlag;
	private static final String[] lookupStrings;
	static {
		String[] decoded = new String[4];
		int count = 0;
		// each source holds segments; every segment after the first is preceded by its length
		String[] sources = { "+^MI\007*McV\007\010xRLB4(M4", "}GCH3\005AaFL_\010+ROD-*X+" };
		int[] firstLengths = { 10, 11 };
		for (int source = 0; source < sources.length; source++) {
			String packed = sources[source];
			int length = packed.length();
			int segmentLength = firstLengths[source];
			int position = 0;
			while (true) {
				char[] chars = packed.substring(position, position + segmentLength).toCharArray();
				for (int i = 0; i < chars.length; i++) {
					int keyIndex;
					switch (i % 7) {
					case 0:
						keyIndex = 14;
						break;
					case 1:
						keyIndex = 51;
						break;
					case 2:
						keyIndex = 34;
						break;
					case 3:
						keyIndex = 43;
						break;
					case 4:
						keyIndex = 88;
						break;
					case 5:
						keyIndex = 68;
						break;
					default:
						keyIndex = 44;
					}
					chars[i] = (char) (chars[i] ^ keyIndex);
				}
				decoded[count++] = new String(chars).intern();
				position += segmentLength;
				if (position >= length) {
					break;
				}
				segmentLength = packed.charAt(position);
				position++;
			}
		}
		lookupStrings = decoded;
	};
}
