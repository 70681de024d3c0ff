/*
 * Builds a library module from its transfer object. It copies the module type and the server's
 * total count, then converts each book that passes isValid into a book model. Invalid books are
 * dropped, so the list can be shorter than the total count.
 */
package com.velvaren.empikapp.model.library;

import com.velvaren.empikapp.enums.ModuleType;
import com.velvaren.empikapp.extension.InternalVelvarenExtensionsKt;
import com.velvaren.empikapp.model.common.BookModel;
import com.velvaren.empikapp.net.dto.common.BookDto;
import com.velvaren.empikapp.net.dto.library.LibraryModuleDto;

import java.util.ArrayList;
import java.util.List;

public class LibraryModuleModel {
    private final ModuleType module;
    private final int totalCount;
    private final List<BookModel> books;

    public LibraryModuleModel(LibraryModuleDto libraryModuleDto) {
        this.module = libraryModuleDto.getModule();
        // The count is kept as sent and is not recomputed from the filtered book list built below.
        this.totalCount = libraryModuleDto.getTotalCount();
        this.books = new ArrayList<>();
        for (BookDto bookDto : libraryModuleDto.getBooks()) {
            if (bookDto.isValid()) {
                books.add(InternalVelvarenExtensionsKt.toBookModelFromDto(bookDto));
            }
        }
    }

    public List<BookModel> getBooks() {
        return books;
    }

    public ModuleType getModule() {
        return module;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
