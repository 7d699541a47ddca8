package com.peltaren.home.dialog;

/**
 * Declares an empty class with no members.
 */
public class SalarySelectDialog {
}
