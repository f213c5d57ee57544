app_rows = __import__('jpy').get_type('io.selnerex.engine.table.impl.QueryTable')(
    __import__('jpy').get_type('io.selnerex.engine.table.impl.QueryTable$Data').empty(2))
