/*
 * Holds what an editor screen reads at startup: the record, title, title image, an optional
 * initial message and a mode, which is one of NEW, EDIT or VIEW.
 */
package com.norlabex.utility.editor;

import com.norlabex.db.dbo.ListyItemDBO;

public class EditorConfigurator {

	public static int NEW = 0;
	public static int EDIT = 1;
	public static int VIEW = 2;
	
	private ListyItemDBO item;
	private String title = "";
	private String initialMessage = "";
	private int titleImage;
	private int type;

	
	/**
	 * This short form sets the mode to EDIT.
	 */
	public EditorConfigurator(String title, int titleImage, ListyItemDBO item) {
		this.title = title;
		this.titleImage = titleImage;
		this.item = item;
		this.type = EDIT;
    }
	
	/**
	 * editortype is stored as given; any value other than 0, 1 or 2 makes all three is...Type
	 * checks return false.
	 */
	public EditorConfigurator(String title, int titleImage, ListyItemDBO item, int editortype) {
		this.title = title;
		this.titleImage = titleImage;
		this.item = item;
		this.type = editortype;
    }

	public ListyItemDBO getItem() {
		return item;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
	
	public int getTitleImage() {
		return titleImage;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInitialMessage() {
		return initialMessage;
	}

	public void setInitialMessage(String initialMessage) {
		this.initialMessage = initialMessage;
	}

	public boolean isEditType() {
		return type == EDIT;
	}

	public boolean isNewType() {
		return type == NEW;
	}

	public boolean isViewType() {
		return type == VIEW;
	}

}
