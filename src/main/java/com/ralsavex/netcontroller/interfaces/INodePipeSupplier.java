package com.ralsavex.netcontroller.interfaces;

/**
 * Something that hooks into every node of one kind N of a request pipeline (the nodes' own
 * PipeAppender classes extend it).
 */
public abstract class INodePipeSupplier<N> {
}
