/*
 * Holds one schedule row: its display text, favourite flag, doctor id, a fourth string, and the
 * tick state the list toggles.
 */
package fenrarel.xylo.rep;

public class scheduleItemBean {
	public String ItemName,ItemName1,	ItemName2,ItemName3;
	/**
	 * Public, so the adapter reads it directly as well as through isSelected().
	 */
	public boolean isSelected;

	public String getItemName() {
		return ItemName;
	}
	public String getItemName1() {
		return ItemName1;
	}

	public String getItemName2() {
		return ItemName2;
	}
	public String getItemName3() {
		return ItemName3;
	}
	public void setItemName(String displayName) {
		this.ItemName = displayName;
	}
	public void setItemName1(String displayName1) {
		this.ItemName1 = displayName1;
	}
	public void setItemName2(String Sectionid) {
		this.ItemName2 = Sectionid;
	}
	public void setItemName3(String Sectionid) {
		this.ItemName3 = Sectionid;
	}
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
