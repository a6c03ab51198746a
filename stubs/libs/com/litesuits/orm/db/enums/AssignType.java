// Stand-in for LiteOrm (com.litesuits.orm), a library that no registry serves: only what this app uses.
package com.litesuits.orm.db.enums;

public enum AssignType {
    AUTO_INCREMENT
}
