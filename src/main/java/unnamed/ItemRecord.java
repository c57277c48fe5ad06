package unnamed;

/**
 * 物品记录：表示游戏内的单个物品条目。
 */
public final class ItemRecord {
	/** 物品名称。 */
	public String name;
	/** 物品类型/种类。 */
	public byte type;
	/** 物品描述。 */
	public String text;
	/** 物品数量/计数。 */
	public int count;
}
