/*
 * Data holder for one drawer row: the title is fixed at construction, and the count can be
 * replaced at any time through setCount.
 */
package com.jalnera;

/**
 * A row of the settings hub's drawer: its title and, for the InfoCenter row, the count of pending
 * setup steps (null shows no count).
 */
class MenuItem2 {

	final String title;
	String count;

	MenuItem2(String title) {
		this.title = title;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
