/*
 * Describes one material category: its kind name, whether any item in it is in use, a checked flag
 * and a count of checked items. The count starts at zero and changes only through
 * setNumberOfCheck; nothing here keeps it in step with the items.
 */
package com.renriza.translator.bean.sucai2;

public class SucaiBeanGroup {
	
	boolean hasUsing;//是否有正在使用
	
	String kind;//分类
	
	int numberOfCheck=0;//被选中的数量
	
	boolean check;

	public String getKind() {
		return kind;
	}

	public int getNumberOfCheck() {
		return numberOfCheck;
	}

	public boolean isCheck() {
		return check;
	}

	public boolean isHasUsing() {
		return hasUsing;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setHasUsing(boolean hasUsing) {
		this.hasUsing = hasUsing;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setNumberOfCheck(int numberOfCheck) {
		this.numberOfCheck = numberOfCheck;
	}
}
